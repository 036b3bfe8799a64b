/*
 * Draws an ImageView's content clipped to a circle, then strokes a ring over the edge. The border
 * width (default 0) and colour (default white) are read once from the CircleImageView attributes
 * in the constructor.
 */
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
 * 圆形图片, 外面一圈边框(border_width, border_color)
 */
public class CircleImageView extends ImageView {

	private int mBorderWidth;
	private Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Path mClipPath = new Path();

	public CircleImageView(Context context) {
		this(context, null);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
		mBorderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
		mBorderPaint.setColor(a.getColor(R.styleable.CircleImageView_border_color, Color.WHITE));
		a.recycle();
		mBorderPaint.setStyle(Paint.Style.STROKE);
		mBorderPaint.setStrokeWidth(mBorderWidth);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// The circle fits the shorter side: a 200x100 view gives radius 50 centred at 100,50.
		float radius = Math.min(cx, cy);
		mClipPath.reset();
		// The image is clipped inside the border, so the ring does not cover it.
		mClipPath.addCircle(cx, cy, radius - mBorderWidth, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(mClipPath);
		super.onDraw(canvas);
		canvas.restore();
		// With width 0 no ring is drawn.
		if (mBorderWidth > 0) {
			// The stroke is centred on the circle, so radius minus half the width fills the band
			// up to the edge: width 4 and radius 50 draw at 48, covering 46 to 50.
			canvas.drawCircle(cx, cy, radius - mBorderWidth / 2f, mBorderPaint);
		}
	}
}
