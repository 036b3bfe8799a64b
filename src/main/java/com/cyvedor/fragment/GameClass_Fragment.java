/*
 * Builds the game category screen: a row of text tabs over a ViewPager, with one GameList_Fragment
 * page per channel. onCreateView shows cached channels first and then asks Load_Game_Channel for
 * the list. initChannel rebuilds tabs and pages together, so tab i and page i are the same
 * channel. Swipes go through selectTab and tab clicks through setCurrentItem. ct must be set by
 * onAttach before onCreateView runs.
 */
package com.cyvedor.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvedor.base.BaseFragment;
import com.cyvedor.entity.ChannelItem_Entity;
import com.cyvedor.interfaces.RJsonListen;
import com.cyvedor.loaddata.Load_Game_Channel;
import com.cyvedor.util.CacheUtil;
import com.cyvedor.util.Config;
import com.cyvedor.vr_game.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏分类: 频道做成顶部标签, 每个标签一页该频道的 GameList_Fragment
 */
public class GameClass_Fragment extends BaseFragment {

	private Activity ct;
	private View view;
	private LinearLayout mRadioGroup_content;
	private ViewPager mViewPager;

	private List<ChannelItem_Entity> channelList;
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	@SuppressWarnings("unchecked")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates with ct from onAttach and a null parent, so the container's layout params are
		// not applied to the root.
		view = LayoutInflater.from(ct).inflate(R.layout.gameclass_main, null);

		mRadioGroup_content = (LinearLayout) view
				.findViewById(R.id.mRadioGroup_content);
		mViewPager = (ViewPager) view.findViewById(R.id.mViewPager);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Keeps the tab colours in step when the user swipes pages.
				selectTab(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		// 有缓存的频道先显示缓存, 服务器的频道列表写入缓存, 没有显示过频道时直接显示
		List<ChannelItem_Entity> cacheChannel = (List<ChannelItem_Entity>) CacheUtil
				.readCache(Config.PUBLIC_GAME_CHANNEL_CIRCLE);
		// readCache gives null when nothing is cached; the unchecked cast assumes a list of
		// ChannelItem_Entity was stored under this key.
		if (cacheChannel != null) {
			initChannel(cacheChannel);
		}
		new Load_Game_Channel().loadGameChannel(new RJsonListen() {

			@Override
			public void response(List<ChannelItem_Entity> data) {
				// channelList is already set once cached channels were shown, so a server list
				// then does not rebuild this view; a null response also leaves it unchanged.
				if (data != null && channelList == null) {
					initChannel(data);
				}
			}
		});

		return view;
	}

	/**
	 * 频道做成标签, 每个频道一页 GameList_Fragment
	 */
	private void initChannel(List<ChannelItem_Entity> data) {
		// Removing old tabs and fragments first keeps the indexes aligned if this runs more than
		// once.
		channelList = data;
		mRadioGroup_content.removeAllViews();
		fragments.clear();
		for (int i = 0; i < channelList.size(); i++) {
			ChannelItem_Entity channel = channelList.get(i);

			TextView tab = new TextView(ct);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(30, 0, 30, 0);
			tab.setText(channel.getName());
			// Copy of i for the listener, so each tab opens its own page.
			final int pos = i;
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mViewPager.setCurrentItem(pos);
				}
			});
			mRadioGroup_content.addView(tab, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT));

			Bundle bd = new Bundle();
			bd.putInt("id", channel.getId());
			// Each page gets the channel id, its index and its name through setBundle.
			bd.putInt("fragment_pos", i);
			bd.putString("text", channel.getName());
			GameList_Fragment listFragment = new GameList_Fragment();
			listFragment.setBundle(bd);
			fragments.add(listFragment);
		}
		// The adapter is set after the list is filled, because getCount reads fragments.size().
		mViewPager.setAdapter(new ChannelPagerAdapter(getFragmentManager()));
		// Highlights the first tab because the pager starts on page 0; with no channels there are
		// no tabs and nothing changes.
		selectTab(0);
	}

	/**
	 * 选中的标签换颜色
	 */
	private void selectTab(int position) {
		for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
			TextView tab = (TextView) mRadioGroup_content.getChildAt(i);
			// The selected tab gets #f98e00 text and the others #333333; a position outside the
			// tab range leaves every tab grey.
			tab.setSelected(i == position);
			tab.setTextColor(i == position ? Color.parseColor("#f98e00")
					: Color.parseColor("#333333"));
		}
	}

	/**
	 * Returns the prebuilt instances from fragments by position instead of creating new ones.
	 */
	class ChannelPagerAdapter extends FragmentPagerAdapter {

		public ChannelPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Stored here because onCreateView inflates the layout and builds the tabs with it.
		ct = activity;
	}

}
