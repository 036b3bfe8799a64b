/*
 * A ViewPager that, on every page whose index modulo four is not zero, changes whether an optional
 * nested parent may intercept touches. The parent is set with setNestedpParent, and while it is
 * null touches get plain ViewPager handling.
 */
package com.cyvedor.control;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

public class DecoratorViewPager extends ViewPager {
	/**
	 * Pages are grouped in cycles of four: item 5 gives 5 % 4 = 1, so the parent is adjusted,
	 * while item 4 gives 0 and leaves the parent alone.
	 */
	private final int PageCount = 4;
	private ViewGroup parent;

	public DecoratorViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DecoratorViewPager(Context context) {
		super(context);
	}

	public void setNestedpParent(ViewGroup parent) {
		this.parent = parent;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int currentIndex = getCurrentItem() % PageCount;
		if (currentIndex != 0) {
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(false);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int currentIndex = getCurrentItem() % PageCount;
		if (currentIndex != 0) {
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(false);
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int currentIndex = getCurrentItem() % PageCount;
		if (currentIndex != 0) {
			if (parent != null) {
				// Only onTouchEvent passes true, while dispatchTouchEvent and
				// onInterceptTouchEvent pass false each time they run.
				parent.requestDisallowInterceptTouchEvent(true);
			}
		}
		return super.onTouchEvent(ev);
	}

}
