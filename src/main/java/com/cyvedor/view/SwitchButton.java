package com.cyvedor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Checkable;

/**
 * 开关按钮: 点击切换, 开时橙色底滑块在右, 关时灰色底滑块在左
 */
public class SwitchButton extends View implements Checkable {

	private boolean mChecked;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF mRect = new RectF();

	public SwitchButton(Context context) {
		this(context, null);
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
		int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics());
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float h = getHeight();
		float w = getWidth();
		mRect.set(0, 0, w, h);
		mPaint.setColor(mChecked ? Color.parseColor("#f98e00") : Color.parseColor("#cccccc"));
		canvas.drawRoundRect(mRect, h / 2, h / 2, mPaint);
		mPaint.setColor(Color.WHITE);
		float cx = mChecked ? w - h / 2 : h / 2;
		canvas.drawCircle(cx, h / 2, h / 2 - 3, mPaint);
	}

	@Override
	public boolean performClick() {
		toggle();
		return super.performClick();
	}

	@Override
	public void setChecked(boolean checked) {
		mChecked = checked;
		invalidate();
	}

	@Override
	public boolean isChecked() {
		return mChecked;
	}

	@Override
	public void toggle() {
		setChecked(!mChecked);
	}
}
