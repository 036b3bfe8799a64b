package com.cyvedor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cyvedor.vr_game.R;

/**
 * 圆形图片, 两圈边框: 外圈 border_outside_color, 内圈 border_inside_color, 各宽 border_thickness
 */
public class RoundImageView extends ImageView {

	private int mBorderThickness;
	private int mInsideColor;
	private int mOutsideColor;
	private Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Path mClipPath = new Path();

	public RoundImageView(Context context) {
		this(context, null);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.roundedimageview);
		mBorderThickness = a.getDimensionPixelSize(R.styleable.roundedimageview_border_thickness, 0);
		mInsideColor = a.getColor(R.styleable.roundedimageview_border_inside_color, Color.WHITE);
		mOutsideColor = a.getColor(R.styleable.roundedimageview_border_outside_color, Color.LTGRAY);
		a.recycle();
		mBorderPaint.setStyle(Paint.Style.STROKE);
		mBorderPaint.setStrokeWidth(mBorderThickness);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float radius = Math.min(cx, cy);
		mClipPath.reset();
		mClipPath.addCircle(cx, cy, radius - 2 * mBorderThickness, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(mClipPath);
		super.onDraw(canvas);
		canvas.restore();
		if (mBorderThickness > 0) {
			mBorderPaint.setColor(mOutsideColor);
			canvas.drawCircle(cx, cy, radius - mBorderThickness / 2f, mBorderPaint);
			mBorderPaint.setColor(mInsideColor);
			canvas.drawCircle(cx, cy, radius - mBorderThickness * 1.5f, mBorderPaint);
		}
	}
}
