/*
 * Builds the home screen: a title bar whose right icon opens the game search screen, a banner
 * carousel filled by Load_Banner_Img, and a list filled from the GAMEMAININFO request. onAttach
 * must set ct before onCreateView, which wires these views and starts the load.
 * LoadServerGameItemData hands the request to a BasePresenter with this fragment as its view.
 * Results come back through bindData, which fills the adapter and ends the scroll view's refresh.
 */
package com.cyvedor.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.lidroid.xutils.http.RequestParams;
import com.cyvedor.activity.SearchGame_Activity;
import com.cyvedor.adapter.GameListGridView_Adapter;
import com.cyvedor.base.BaseFragment;
import com.cyvedor.control.BasePresenter;
import com.cyvedor.control.TopControl;
import com.cyvedor.entity.Gmae_Header_Entity;
import com.cyvedor.interfaces.IBaseView;
import com.cyvedor.interfaces.PresenterOption;
import com.cyvedor.loaddata.Load_Banner_Img;
import com.cyvedor.loaddata.Load_GmaeTop_GridView;
import com.cyvedor.server.UserServer;
import com.cyvedor.util.ApiUrl;
import com.cyvedor.util.Config;
import com.cyvedor.view.ImageCycleView;
import com.cyvedor.view.MainListView;
import com.cyvedor.view.PullToRefreshScrollView;
import com.cyvedor.view.library.PullToRefreshBase;
import com.cyvedor.vr_game.R;

import java.util.List;

public class Main_Fragment extends BaseFragment implements
		PullToRefreshBase.OnRefreshListener2<ScrollView>, IBaseView {

	private Activity ct;

	private View view;
	private ImageCycleView top_banner;
	private GameListGridView_Adapter listgridview_adapter;
	private MainListView mListView;

	private PullToRefreshScrollView scroolview;
	

	private BasePresenter basePresenter;
	private TopControl topcontrol;

	/**
	 * A new view and adapter are built on every call, and each call starts one banner load and one
	 * list load.
	 */
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = LayoutInflater.from(ct).inflate(R.layout.main_fragment, null);// 加载指定的布局文件，转换成一个view
		
		//初始化控件
		top_banner=(ImageCycleView)view.
				findViewById(R.id.top_banner);
		mListView=(MainListView) view.findViewById(R.id.mListView);
		scroolview=(PullToRefreshScrollView) view.findViewById(R.id.scroolview);
		topcontrol=(TopControl)view.findViewById(R.id.top_control);
		
		topcontrol.setIvLeftImg(R.drawable.vr_title_2);
		topcontrol.setIvRightIcon(R.drawable.ic_frg_search_black);
		topcontrol.setIvRightVisibility(View.VISIBLE);
		topcontrol.setIvRightClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Main_Fragment.this.ct,
						SearchGame_Activity.class);// 跳转到游戏查找界面
				Main_Fragment.this.
				startActivity(intent);
			}
		});
	
		//加载轮播图片
		new Load_Banner_Img().load_banner(top_banner, ct);

		// 实例化Adapter
		listgridview_adapter = new GameListGridView_Adapter(ct);
		// The adapter is bound while still empty, so bindData only has to hand it data later.
		mListView.setAdapter(listgridview_adapter);

		LoadServerGameItemData();
		
		return view;
	}

	
	/**
	 * desc:可见时让轮播图获取焦点
	 */
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// 视图创建前(如翻页器先设可见)还没有轮播图
		if (isVisibleToUser && top_banner != null) {
			top_banner.setFocusable(true);
			top_banner.setFocusableInTouchMode(true);
			top_banner.requestFocus();
		}
	}

	public void LoadServerGameItemData() {
		
	         // Parameter building, including Config.baseInfo, and the request start run on a new
	         // worker thread per call, so repeated calls can run side by side.
	         new Thread(new Runnable() {
				
				@Override
				public void run() {
					String MobileInformation = Config.baseInfo(ct);
					RequestParams params = new RequestParams();
					params.addQueryStringParameter("token", UserServer.getStirng("token"));
					params.addQueryStringParameter("info", MobileInformation);
					// An empty classId is sent rather than a category number.
					params.addQueryStringParameter("classId","");
					
					PresenterOption option = new PresenterOption();
			        option.setRequestUrl(ApiUrl.GAMEMAININFO);
			        option.setParams(params);
			        option.setBusiness(new Load_GmaeTop_GridView());
			        option.setView(Main_Fragment.this);
			        
			        // The field keeps the latest load; each thread sends its own presenter.
			        BasePresenter presenter = new BasePresenter(option);
			        // basePresenter is overwritten by whichever thread gets here last.
			        basePresenter = presenter;
			        presenter.getDataFromWebServer();
				}
			}).start();	
	       
	}
	

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	/**
	 * Failures change nothing on screen, and the refresh indicator is not ended here.
	 */
	@Override
	public void showFailure(String msg) {

	}

	@Override
	public void onRequestCode(int requestCode) {

	}

	@SuppressWarnings("unchecked")
	@Override
	public void bindData(Object object) {
		// A null result keeps the adapter's current data and shows a no-more-content hint.
		if (object != null) {
			List<Gmae_Header_Entity> data = (List<Gmae_Header_Entity>) object;
			listgridview_adapter.setData(data);
		} else {
			this.showHint("没有更多内容", R.drawable.icon_presale_step_success);
		}

		// Ends the scroll view's refresh indicator after either branch.
		scroolview.onRefreshComplete();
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

	/**
	 * Empty, and onCreateView never registers this fragment as scroolview's refresh listener, so
	 * pulls start no request.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ct = activity;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}


	

}
