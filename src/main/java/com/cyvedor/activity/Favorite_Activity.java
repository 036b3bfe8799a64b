/*
 * Shows the user's favorited or followed games in a pull-to-refresh list, chosen by the "page"
 * intent extra ("favorite" or "about"), which sets the title, the request URL and the "type"
 * parameter. Each load builds query parameters from the token, the device info and a cursor id
 * taken from the adapter's first or last row. It then hands them, with About_Favorite_Business and
 * this activity as the view, to a new BasePresenter. Results come back through the IBaseView
 * callbacks, where bindData and showFailure both end the refresh animation. Pull-down and pull-up
 * set ActionReFresh before reloading, and page time is reported to MobclickAgent under mPageName.
 */
package com.cyvedor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.cyvedor.adapter.FavoriteList_Adapter;
import com.cyvedor.base.BaseActivity;
import com.cyvedor.control.BasePresenter;
import com.cyvedor.control.TopControl;
import com.cyvedor.entity.Favorite_Entity;
import com.cyvedor.interfaces.IAttentionClickListener;
import com.cyvedor.interfaces.IBaseView;
import com.cyvedor.interfaces.PresenterOption;
import com.cyvedor.loaddata.About_Favorite_Business;
import com.cyvedor.server.UserServer;
import com.cyvedor.util.ApiUrl;
import com.cyvedor.util.Config;
import com.cyvedor.view.PullToRefreshListView;
import com.cyvedor.view.library.PullToRefreshBase;
import com.cyvedor.vr_game.R;

import java.util.List;

public class Favorite_Activity extends BaseActivity implements
		IAttentionClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, IBaseView {
	private TopControl topcontrol;
	private Context ct;

	private PullToRefreshListView listview;
	private FavoriteList_Adapter fav_adapter;
	String title_page, title_name;
	private BasePresenter basePresenter;
	/**
	 * "up" means first load or pull-down, and sends the first row's id as sinceId. Any other
	 * value, set to "down" on pull-up, sends the last row's id as maxId.
	 */
	private String ActionReFresh = "up";
	private LinearLayout ll_null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorite_activity);
		ct = this;

		// The "page" extra must be present, since the equals calls below and in LoadServerData are
		// made on it.
		title_page = getIntent().getStringExtra("page");

		topcontrol = (TopControl) findViewById(R.id.top_control);
		if (title_page.equals("favorite")) {
			mPageName = "我的收藏";
		} else if (title_page.equals("about")) {
			mPageName = "我的关注";
		}
		topcontrol.setTitleText(mPageName);
		topcontrol.setIvBackVisibility(View.VISIBLE);
		ll_null = (LinearLayout) findViewById(R.id.ll_null);

		listview = (PullToRefreshListView) findViewById(R.id.listivew_item);
		// The empty view stays shown until bindData receives a non-empty list.
		ll_null.setVisibility(View.VISIBLE);
		listview.setVisibility(View.GONE);
		// BOTH enables both gestures, which arrive at onPullDownToRefresh and onPullUpToRefresh.
		listview.setMode(PullToRefreshBase.Mode.BOTH);
		listview.setOnRefreshListener(this);
		fav_adapter = new FavoriteList_Adapter(ct);
		listview.setAdapter(fav_adapter);
		// 获取显示的数据
		LoadServerData();

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 下拉刷新的HeaderView占了第一行, 所以-1
				Intent intent = new Intent(ct, GameInfoActivity.class);
				intent.putExtra("gameid",
						((Favorite_Entity) fav_adapter.getItem(position - 1)).getGameid());
				startActivity(intent);
			}
		});
	}

	public void LoadServerData() {
		String MobileInformation = Config.baseInfo(ct);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("token",
				UserServer.getStirng("token", ct));
		params.addQueryStringParameter("info", MobileInformation);
		// Example: with 10 rows, "up" sends row 0's gameid as sinceId and "down" sends row 9's as
		// maxId; with 0 rows either key is sent with an empty string.
		int rows = fav_adapter.getCount();
		if (ActionReFresh.equals("up")) {
			params.addQueryStringParameter("sinceId",
					rows > 0 ? ((Favorite_Entity) fav_adapter.getItem(0)).getGameid() : "");
		} else {
			params.addQueryStringParameter("maxId",
					rows > 0 ? ((Favorite_Entity) fav_adapter.getItem(rows - 1)).getGameid() : "");
		}
		params.addQueryStringParameter("type", title_page);

		// 构造参数网络访问类
		PresenterOption option = new PresenterOption();
		// Stays empty when the page is neither "about" nor "favorite".
		String tmpRequestUrl = "";
		if (title_page.equals("about")) {
			tmpRequestUrl = ApiUrl.MY_ABOUT_LIST;
		} else if (title_page.equals("favorite")) {
			tmpRequestUrl = ApiUrl.MY_FAVORITE_LIST;
		}
		option.setRequestUrl(tmpRequestUrl);
		option.setParams(params);

		option.setBusiness(new About_Favorite_Business());
		option.setView(this);
		// A new presenter is built on every load, and the field holds only the latest one.
		basePresenter = new BasePresenter(option);
		// 获取数据
		basePresenter.getDataFromWebServer();
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showFailure(String msg) {
		// Only stops the refresh indicator, leaving the rows and the empty view as they were.
		listview.onRefreshComplete();
	}

	@Override
	public void onRequestCode(int requestCode) {

	}

	@Override
	public void bindData(Object object) {
		listview.onRefreshComplete();
		if (object != null) {
			@SuppressWarnings("unchecked")
			List<Favorite_Entity> data = (List<Favorite_Entity>) object;
			// A non-empty list goes to the adapter and reveals the list. An empty list leaves rows
			// and visibility untouched, while null shows the empty view.
			if (data.size() > 0) {
				fav_adapter.SetData(data);
				ll_null.setVisibility(View.GONE);
				listview.setVisibility(View.VISIBLE);
			}
		} else {
			ll_null.setVisibility(View.VISIBLE);
			listview.setVisibility(View.GONE);
		}

	}

	@Override
	public void onTokenInvalidation() {

	}

	@Override
	public void other(String status) {
	}

	@Override
	public void forcedUpdate() {

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Must be set before LoadServerData, which reads it to choose between sinceId and maxId.
		ActionReFresh = "up";
		LoadServerData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		ActionReFresh = "down";
		LoadServerData();
	}

	@Override
	public void OnAttentionClick(int pos) {
	}

	@Override
	public void onResume() {
		super.onResume();
		// 统计时长
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(this);
	}
}
