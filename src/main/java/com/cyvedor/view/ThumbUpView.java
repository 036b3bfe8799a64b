package com.cyvedor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.cyvedor.vr_game.R;

/**
 * 点赞: 点击在赞和取消之间切换并回调 OnThumbUp. 赞时心形填 fillColor, 未赞时只画 edgeColor 边;
 * unlikeType 为 1 时取消的心上画一道 cracksColor 的裂纹
 */
public class ThumbUpView extends View {

	private int mEdgeColor;
	private int mFillColor;
	private int mCracksColor;
	private int mUnlikeType;
	private boolean mLiked;
	private OnThumbUp mOnThumbUp;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Path mHeart = new Path();

	public ThumbUpView(Context context) {
		this(context, null);
	}

	public ThumbUpView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ThumbUpView);
		mEdgeColor = a.getColor(R.styleable.ThumbUpView_edgeColor, Color.parseColor("#999999"));
		mFillColor = a.getColor(R.styleable.ThumbUpView_fillColor, Color.parseColor("#ff4444"));
		mCracksColor = a.getColor(R.styleable.ThumbUpView_cracksColor, Color.parseColor("#666666"));
		mUnlikeType = a.getInt(R.styleable.ThumbUpView_unlikeType, 0);
		a.recycle();
		mPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, getResources().getDisplayMetrics()));
		setClickable(true);
	}

	@Override
	public boolean performClick() {
		// 点击切换赞, 外面设的点击监听之后照常调用
		if (mLiked) {
			UnLike();
		} else {
			Like();
		}
		return super.performClick();
	}

	public void setOnThumbUp(OnThumbUp onThumbUp) {
		mOnThumbUp = onThumbUp;
	}

	public void Like() {
		mLiked = true;
		invalidate();
		if (mOnThumbUp != null) {
			mOnThumbUp.like(true);
		}
	}

	public void UnLike() {
		mLiked = false;
		invalidate();
		if (mOnThumbUp != null) {
			mOnThumbUp.like(false);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth();
		float h = getHeight();
		mHeart.reset();
		mHeart.moveTo(w / 2, h * 0.3f);
		mHeart.cubicTo(w * 0.45f, h * 0.05f, w * 0.05f, h * 0.05f, w * 0.08f, h * 0.38f);
		mHeart.cubicTo(w * 0.1f, h * 0.6f, w * 0.35f, h * 0.75f, w / 2, h * 0.92f);
		mHeart.cubicTo(w * 0.65f, h * 0.75f, w * 0.9f, h * 0.6f, w * 0.92f, h * 0.38f);
		mHeart.cubicTo(w * 0.95f, h * 0.05f, w * 0.55f, h * 0.05f, w / 2, h * 0.3f);
		mHeart.close();
		if (mLiked) {
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setColor(mFillColor);
			canvas.drawPath(mHeart, mPaint);
		}
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(mEdgeColor);
		canvas.drawPath(mHeart, mPaint);
		if (!mLiked && mUnlikeType == 1) {
			mPaint.setColor(mCracksColor);
			canvas.drawLine(w / 2, h * 0.3f, w * 0.42f, h * 0.5f, mPaint);
			canvas.drawLine(w * 0.42f, h * 0.5f, w * 0.56f, h * 0.65f, mPaint);
			canvas.drawLine(w * 0.56f, h * 0.65f, w / 2, h * 0.92f, mPaint);
		}
	}

	public interface OnThumbUp {
		void like(boolean like);
	}
}
