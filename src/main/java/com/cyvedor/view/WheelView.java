package com.cyvedor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cyvedor.adapter.WheelAdapter;
import com.cyvedor.interfaces.OnWheelChangedListener;
import com.cyvedor.interfaces.OnWheelScrollListener;
import com.cyvedor.vr_game.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件: 中间一行为当前项, 上下拖动换项
 */
public class WheelView extends View {
	/** 可见的行数 */
	private static final int VISIBLE_ITEMS = 5;

	private WheelAdapter adapter;
	private int currentItem = 0;
	private int itemHeight;
	/** 拖动中未满一行的偏移 */
	private int scrollOffset = 0;
	private float lastTouchY;
	private Paint textPaint;
	private Drawable centerDrawable;

	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		itemHeight = (int) (40 * density);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
		textPaint.setTextAlign(Paint.Align.CENTER);
		centerDrawable = getResources().getDrawable(R.drawable.wheel_val);
		setBackgroundResource(R.drawable.wheel_bg);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		if (currentItem >= adapter.getItemsCount()) {
			currentItem = adapter.getItemsCount() - 1;
		}
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		index = Math.max(0, Math.min(adapter.getItemsCount() - 1, index));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxLength = adapter == null ? 4 : adapter.getMaximumLength();
		int width = (int) (textPaint.measureText("0") * (maxLength + 2));
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int centerY = getHeight() / 2;
		centerDrawable.setBounds(0, centerY - itemHeight / 2, getWidth(), centerY + itemHeight / 2);
		centerDrawable.draw(canvas);
		if (adapter == null) {
			return;
		}
		float textOffset = (textPaint.ascent() + textPaint.descent()) / 2;
		for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= adapter.getItemsCount()) {
				continue;
			}
			textPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			canvas.drawText(adapter.getItem(index), getWidth() / 2f,
					centerY + i * itemHeight + scrollOffset - textOffset, textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = event.getY();
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingStarted(this);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			scrollOffset += (int) (event.getY() - lastTouchY);
			lastTouchY = event.getY();
			// 向下拖过半行换上一项, 向上拖过半行换下一项
			while (scrollOffset > itemHeight / 2 && currentItem > 0) {
				scrollOffset -= itemHeight;
				setCurrentItem(currentItem - 1);
			}
			while (scrollOffset < -itemHeight / 2 && currentItem < adapter.getItemsCount() - 1) {
				scrollOffset += itemHeight;
				setCurrentItem(currentItem + 1);
			}
			scrollOffset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, scrollOffset));
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			scrollOffset = 0;
			invalidate();
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingFinished(this);
			}
			break;
		default:
			break;
		}
		return true;
	}
}
