/*
 * Banner that pages through images the caller loads. setImageResources stores the URLs and the
 * listener, builds one dot per URL and starts the timer. The timer runnable moves to the next
 * page, wrapping from the last to the first, and reschedules itself. Any page change, attach or
 * new list restarts the countdown through startImageCycle, and detaching cancels it. Loading and
 * clicks go to ImageCycleViewListener.
 */
package com.cyvedor.view;

import java.util.ArrayList;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvedor.control.DecoratorViewPager;
import com.cyvedor.vr_game.R;

/**
 * 广告轮播图: 翻页显示图片, 每隔几秒自动翻到下一张, 点击时回调图片位置
 */
public class ImageCycleView extends FrameLayout {

	/** 自动翻页间隔 */
	private static final long CYCLE_TIME = 3000;

	private DecoratorViewPager mAdvPager;
	/** 圆点的容器 */
	private ViewGroup mGroup;
	private ImageView[] mDotViews;
	private ArrayList<String> mImageUrlList;
	private ImageCycleViewListener mImageCycleViewListener;
	/**
	 * Main-looper handler, so timer page changes run on the UI thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());

	public ImageCycleView(Context context) {
		this(context, null);
	}

	public ImageCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflates ad_banner_view into this FrameLayout, so findViewById below finds the pager and
		// the dot group.
		LayoutInflater.from(context).inflate(R.layout.ad_banner_view, this);
		mAdvPager = (DecoratorViewPager) findViewById(R.id.adv_pager);
		mGroup = (ViewGroup) findViewById(R.id.viewGroup);
		mAdvPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Also fires for timer-driven changes, so the countdown restarts from each new
				// page.
				setDots(position);
				// 手动翻页后重新计时
				startImageCycle();
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	/**
	 * 装入图片地址, 每次调用都重新开始显示和轮播
	 */
	public void setImageResources(ArrayList<String> imageUrlList, ImageCycleViewListener imageCycleViewListener) {
		mImageUrlList = imageUrlList;
		mImageCycleViewListener = imageCycleViewListener;
		mGroup.removeAllViews();
		// Dot size is 7dp in pixels (21px at density 3), with half that as the margin on each
		// side.
		int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7,
				getResources().getDisplayMetrics());
		// One dot per URL; mDotViews.length is also the page count the timer wraps on.
		mDotViews = new ImageView[imageUrlList.size()];
		for (int i = 0; i < mDotViews.length; i++) {
			mDotViews[i] = new ImageView(getContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.setMargins(size / 2, 0, size / 2, 0);
			mGroup.addView(mDotViews[i], params);
		}
		// A fresh adapter rebuilds every page for the new list.
		mAdvPager.setAdapter(new ImageCycleAdapter());
		mAdvPager.setCurrentItem(0);
		// Called directly, since setCurrentItem(0) may not fire onPageSelected when the pager is
		// already on page 0.
		setDots(0);
		startImageCycle();
	}

	private void setDots(int position) {
		for (int i = 0; i < mDotViews.length; i++) {
			GradientDrawable dot = new GradientDrawable();
			dot.setShape(GradientDrawable.OVAL);
			// Builds new oval drawables on each call: orange for the current page and translucent
			// white for the rest.
			dot.setColor(i == position ? Color.parseColor("#f98e00") : Color.parseColor("#99ffffff"));
			mDotViews[i].setImageDrawable(dot);
		}
	}

	private void startImageCycle() {
		// Removing first means at most one timer is pending, however often this runs.
		mHandler.removeCallbacks(mImageTimerTask);
		// No cycling for zero or one image, or before setImageResources has run.
		if (mDotViews != null && mDotViews.length > 1) {
			mHandler.postDelayed(mImageTimerTask, CYCLE_TIME);
		}
	}

	private Runnable mImageTimerTask = new Runnable() {
		@Override
		public void run() {
			// Wraps with modulo: with 3 images, page 2 goes to (2+1)%3 = 0.
			mAdvPager.setCurrentItem((mAdvPager.getCurrentItem() + 1) % mDotViews.length);
			// onPageSelected also restarts the countdown, and the removal in startImageCycle keeps
			// the two from stacking.
			startImageCycle();
		}
	};

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Resumes cycling when the view is attached again.
		startImageCycle();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removes the pending task, so no page changes are posted while the view is detached.
		mHandler.removeCallbacks(mImageTimerTask);
		super.onDetachedFromWindow();
	}

	private class ImageCycleAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// One page per URL; mImageUrlList must be set before this adapter is attached.
			return mImageUrlList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			ImageView imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// position is captured for each page, so the listener gets the index of the
					// tapped image.
					mImageCycleViewListener.onImageClick(position, v);
				}
			});
			container.addView(imageView);
			// The view is added to the container before the listener loads the URL into it.
			mImageCycleViewListener.displayImage(mImageUrlList.get(position), imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Pages the pager drops are removed; instantiateItem builds a new ImageView when they
			// return.
			container.removeView((View) object);
		}
	}

	/**
	 * 轮播图的点击和图片加载回调
	 */
	public static interface ImageCycleViewListener {

		/** 加载图片 */
		public void displayImage(String imageURL, ImageView imageView);

		/** 点击图片 */
		public void onImageClick(int position, View imageView);
	}
}
