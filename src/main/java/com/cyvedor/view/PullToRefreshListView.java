package com.cyvedor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cyvedor.view.library.PullToRefreshBase;
import com.cyvedor.vr_game.R;

/**
 * 可下拉刷新, 上拉加载的ListView. 下拉刷新中的加载布局是ListView的第一行(HeaderView),
 * 所以点击事件里的 position 比 Adapter 的下标大 1.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	// ListView 的 HeaderView 里的加载布局, 只在下拉刷新时显示
	private View mListHeaderLoading;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView lv = new ListView(context, attrs);
		lv.setId(android.R.id.list);
		FrameLayout frame = new FrameLayout(context);
		mListHeaderLoading = createLoadingLayout(frame);
		mListHeaderLoading.setVisibility(View.GONE);
		frame.addView(mListHeaderLoading);
		lv.addHeaderView(frame, null, false);
		return lv;
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}

	@Override
	protected void onRefreshing(boolean fromStart) {
		if (fromStart) {
			// 下拉刷新时改由列表第一行显示加载, 列表回到顶部
			setLoadingLabel(mListHeaderLoading, R.string.pull_to_refresh_refreshing_labels, true);
			mListHeaderLoading.setVisibility(View.VISIBLE);
			scrollTo(0, 0);
			getRefreshableView().setSelection(0);
		} else {
			super.onRefreshing(false);
		}
	}

	@Override
	protected void onReset() {
		mListHeaderLoading.setVisibility(View.GONE);
		super.onReset();
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView lv = getRefreshableView();
		if (lv.getChildCount() == 0) {
			return true;
		}
		return lv.getFirstVisiblePosition() == 0 && lv.getChildAt(0).getTop() >= lv.getPaddingTop();
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListView lv = getRefreshableView();
		if (lv.getChildCount() == 0) {
			return true;
		}
		return lv.getLastVisiblePosition() >= lv.getCount() - 1
				&& lv.getChildAt(lv.getChildCount() - 1).getBottom() <= lv.getHeight() - lv.getPaddingBottom();
	}
}
