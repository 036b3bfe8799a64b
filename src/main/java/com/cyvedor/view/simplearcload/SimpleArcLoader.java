package com.cyvedor.view.simplearcload;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cyvedor.vr_game.R;

/**
 * Spinning arcs, one per colour (arc_style complete_arc) or only the first (simple_arc), turning
 * by arc_speed degrees a frame (styleable SimpleArcLoader).
 */
public class SimpleArcLoader extends View {

    private static final int STYLE_SIMPLE_ARC = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int[] mColors = {Color.BLUE};
    private int mStyle;
    private int mMargin;
    private int mSpeed;
    private int mAngle;

    public SimpleArcLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SimpleArcLoader);
        mStyle = a.getInt(R.styleable.SimpleArcLoader_arc_style, 0);
        mMargin = a.getDimensionPixelSize(R.styleable.SimpleArcLoader_arc_margin, 0);
        mPaint.setStrokeWidth(a.getDimensionPixelSize(R.styleable.SimpleArcLoader_arc_thickness, 8));
        mSpeed = a.getInt(R.styleable.SimpleArcLoader_arc_speed, 8);
        int colors = a.getResourceId(R.styleable.SimpleArcLoader_arc_colors, 0);
        if (colors != 0) {
            mColors = getResources().getIntArray(colors);
        }
        a.recycle();
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public void setColors(int[] colors) {
        mColors = colors;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = mMargin + mPaint.getStrokeWidth() / 2;
        mOval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        int count = mStyle == STYLE_SIMPLE_ARC ? 1 : mColors.length;
        float sweep = 360f / mColors.length;
        for (int i = 0; i < count; i++) {
            mPaint.setColor(mColors[i]);
            canvas.drawArc(mOval, mAngle + i * sweep, sweep * 0.8f, false, mPaint);
        }
        mAngle = (mAngle + mSpeed) % 360;
        postInvalidateOnAnimation();
    }
}
