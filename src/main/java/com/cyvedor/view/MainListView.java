package com.cyvedor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * @TODO 放在ScrollView里的ListView: 测量时显示全部行, 不自己滚动
 */
public class MainListView extends ListView {

	public MainListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
