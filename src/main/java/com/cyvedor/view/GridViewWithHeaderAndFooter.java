/*
 * A GridView that measures itself tall enough for every row, so it can sit inside a scrolling
 * parent.
 */
package com.cyvedor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * @TODO 放在ListView/ScrollView里的GridView: 测量时显示全部行, 不自己滚动
 */
public class GridViewWithHeaderAndFooter extends GridView {

	public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a huge size lets GridView report its full content height; shifting right by
		// 2 keeps the value within the 30 bits a MeasureSpec has for size.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
