/*
 * Shows one category or search result of games as a pull-to-refresh list that loads page by page
 * from the server, and opens a game's detail screen when its row is tapped. onAttach must set ct
 * and setBundle must set argdata before onCreateView, which starts the first load.
 * LoadServerGameItemData sends the request through a BasePresenter with this fragment as its view,
 * and the presenter answers through bindData or showFailure. ActionReFresh and page carry the pull
 * direction and page number between the pull callbacks, the request and the failure handler.
 * loading_linear and listview swap visibility to show either the first-load spinner or failure
 * view, or the list.
 */
package com.cyvedor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lidroid.xutils.http.RequestParams;
import com.cyvedor.activity.GameInfoActivity;
import com.cyvedor.adapter.GameList_Adapter;
import com.cyvedor.base.BaseFragment;
import com.cyvedor.control.BasePresenter;
import com.cyvedor.entity.GameItem_Entity;
import com.cyvedor.interfaces.IAttentionClickListener;
import com.cyvedor.interfaces.IBaseView;
import com.cyvedor.interfaces.PresenterOption;
import com.cyvedor.loaddata.Load_Game_List_Business;
import com.cyvedor.server.UserServer;
import com.cyvedor.util.ApiUrl;
import com.cyvedor.util.Config;
import com.cyvedor.util.L;
import com.cyvedor.util.ScreenUtil;
import com.cyvedor.util.ViewUtil;
import com.cyvedor.view.PullToRefreshListView;
import com.cyvedor.view.library.PullToRefreshBase;
import com.cyvedor.vr_game.R;

import java.util.List;

public class GameList_Fragment extends BaseFragment implements
		IAttentionClickListener,
		PullToRefreshBase.OnRefreshListener2<ListView>, IBaseView {

	/**
	 * Holds "up" after a pull-down and "down" after a pull-up; it starts as "down", so the first
	 * load sends sinceId the same way a pull-up does.
	 */
	private String ActionReFresh = "down";
	private GameList_Adapter gameAdapter;
	private PullToRefreshListView listview;

	private Activity ct;
	private View view;
	private Bundle argdata;

	private BasePresenter basePresenter;
	
	/**
	 * One-based page number sent with every request; only onPullUpToRefresh raises it and only
	 * showFailure lowers it.
	 */
	private int page=1;
	private boolean isLoading=false;
	
	private LinearLayout loading_linear;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// The inflated view is kept in a field, so a later call reuses it instead of inflating
		// again.
		if (view == null) {
			view = LayoutInflater.from(ct).inflate(R.layout.game_list_fragment,
					null);// 加载指定的布局文件，转换成一个view
		}
		// A kept view may still sit in its previous container, and adding a view that already has
		// a parent throws, so it is detached first.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
	
		//初始化控件
		listview = (PullToRefreshListView) view.findViewById(R.id.mListView);
		loading_linear=(LinearLayout) view.findViewById(R.id.loading_linear);
	
		//设置下拉刷新模式
		listview.setMode(PullToRefreshBase.Mode.BOTH);
		//设置启动下拉监听
		listview.setOnRefreshListener(this);
		// 实例化Adapter
		gameAdapter = new GameList_Adapter(ct);
		
		// The spinner replaces the list before the adapter is bound, so the list stays hidden
		// until bindData swaps it in after the first success.
		AddLoadingAnim("load");
		//给ListView绑定Adaper
		listview.setAdapter(gameAdapter);
		
		
		ListViewClick();
	
		LoadServerGameItemData();
		return view;
	}
	

	//设置argdata数据
	public void setBundle(Bundle bd){
		argdata=bd;
	}
	
	
	// ListView的每一个item被点击时触发的功能
		private void ListViewClick() {
			
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent,
						View itemView, int position, long id) {
					//跳转到游戏详情界面 , -1是因为下拉刷新带来的Headerview占了位置 所以-1 游戏item的id
					Intent intent = new Intent(GameList_Fragment.this.ct,
							GameInfoActivity.class);
					// For example, tapping the first game row gives position = 1, which is adapter
					// index 0.
					intent.putExtra("gameid",
							((GameItem_Entity) gameAdapter.getItem(position -1)).getGameId());
					GameList_Fragment.this.ct.startActivity(intent);
					
				}
			});
		}
		
		
		/**
		 * desc:动画类型分： 中间大的载入动画 1.load 2.fail 失败
		 * @param type
		 */
		private void AddLoadingAnim(String type){
			
			// Hides the list and empties loading_linear before adding the new state view, so only
			// one spinner or failure view shows at a time.
			listview.setVisibility(View.GONE);
			loading_linear.setVisibility(View.VISIBLE);
			
			L.e("执行了add Loadin anim 动画");
			if(loading_linear.getChildCount()>0){
				loading_linear.removeAllViews();
			}
			
			View tmpView=null;
			// A type other than "load" or "fail" leaves loading_linear empty but still visible
			// over the hidden list.
			if(type.equals("load")){
				tmpView=ViewUtil.getSimpleLoadView(ct);
			}else if(type.equals("fail")){
				tmpView=ViewUtil.getLoadFailView(ct, new View.OnClickListener() {
					// Retry shows the spinner again first, so a second failure still finds the
					// first-load state and shows the failure view again; page and ActionReFresh
					// keep their values.
					@Override
					public void onClick(View v) {
						//再次执行加载数据
						AddLoadingAnim("load");
						LoadServerGameItemData();
					}
				});
			}
			
			if(tmpView!=null){
				// The state view is a fixed 80 dp square, converted to pixels for the screen's
				// density.
				int dpValue=ScreenUtil.getInstants().dip2px(ct,80);
				loading_linear.addView(tmpView,dpValue,dpValue);
			}

		}
		

		
		/**
		 * argdata must be set through setBundle before this runs. Missing "id" or "fragment_pos"
		 * keys are sent as "0", and a missing "text" key is sent as null. page is sent on every
		 * request; it grows on pull-up and goes back when that pull-up fails.
		 */
		public void LoadServerGameItemData() {
			
			String MobileInformation = Config.baseInfo(ct);
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("token", UserServer.getStirng("token", ct));
			params.addQueryStringParameter("info", MobileInformation);
			// Only "up", set by a pull-down, sends the adapter's maxId; the first load and every
			// pull-up send its sinceId.
			if (ActionReFresh.equals("up")) {
				params.addQueryStringParameter("maxId", gameAdapter.getMaxId());
			} else {
				params.addQueryStringParameter("sinceId", gameAdapter.getSinceId());
			}
			//加上游戏分类的id
			params.addQueryStringParameter("classId", "" + argdata.getInt("id"));
			params.addQueryStringParameter("fragment_pos", "" + argdata.getInt("fragment_pos"));
			//加上搜索关键字
			params.addQueryStringParameter("text", argdata.getString("text"));
			//page
			params.addQueryStringParameter("page", ""+page);
			
			PresenterOption option = new PresenterOption();
	        option.setRequestUrl(ApiUrl.GAMEBASELIST);
	        option.setParams(params);
	        option.setBusiness(new Load_Game_List_Business());
	        option.setView(this);
	        
	        // This builds a new presenter for each request; the field keeps this list's latest one.
	        basePresenter = new BasePresenter(option);
	        basePresenter.getDataFromWebServer();
		}



		@Override
		public void OnAttentionClick(int pos) {
			
		}
		
		
		@Override
		public void onAttach(Activity activity) {
			super.onAttach(activity);
			ct = activity;
		}

		@Override
		public void setUserVisibleHint(boolean isVisibleToUser) {
			super.setUserVisibleHint(isVisibleToUser);
		}
		
		
		/**
		 * desc:摧毁视图执行
		 */
		@Override
		public void onDestroyView() {
			super.onDestroyView();
			L.d("onDestroyView    channel_id   摧毁视图 ");
		}
		
		
		/**
		 * desc:当frgament被检测到摧毁后执行
		 * 
		 */
		@Override
		public void onDestroy() {
			super.onDestroy();
			//当frgament被检测到摧毁后执行
			L.d("摧毁该Fragment  Fragment onDestroy");
		}

		@Override
		public void showLoading() {
			L.e("showLoading");
		}


		@Override
		public void hideLoading() {
			L.e("hideLoading");
		}


		@Override
		public void showFailure(String msg) {
			//如果是内容状态是loading 无网络  说明在第一次加载网络
			//请求失败 显示错误提示
			if (loading_linear.getVisibility() == View.VISIBLE&&listview.getVisibility()== View.GONE ) {
				AddLoadingAnim("fail");
			}
			// A failed pull-up asks for the same page next time.
			if (ActionReFresh.equals("down") && page > 1) {
				page--;
			}
			
			// Ends the pull indicator in every failure case so the list can be pulled again.
			listview.onRefreshComplete();
		}


		@Override
		public void onRequestCode(int requestCode) {
			
		}


		@Override
		public void bindData(Object object) {
			//第一次加载成功后清除掉那个loading然后替换掉
			if(loading_linear.getVisibility() == View.VISIBLE&&listview.getVisibility()== View.GONE){
				if (loading_linear.getChildCount() > 0) {
					loading_linear.removeAllViews();
					loading_linear.setVisibility(View.GONE);
					listview.setVisibility(View.VISIBLE);
				}
			}
			
			// A null result keeps the current rows and only shows a no-more-content hint.
			if(object!=null){
				
				List<GameItem_Entity> items = (List<GameItem_Entity>) object;
				gameAdapter.SetData(items);
				gameAdapter.notifyDataSetChanged();
			}else{
				
				this.showHint("没有更多内容", R.drawable.icon_presale_step_success);
				
			}

			// Ends the refresh indicator whichever branch ran.
			listview.onRefreshComplete();
		}


		@Override
		public void onTokenInvalidation() {
			
		}


		@Override
		public void other(String status) {
			
		}




		@Override
		public void forcedUpdate() {
			// Only stops the refresh indicator; rows, page and direction are unchanged.
			listview.onRefreshComplete();
		}


		

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Pull-down leaves page as it is and switches the request to maxId.
			this.ActionReFresh = "up";
			isLoading = false;
			LoadServerGameItemData();
		}


		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Pull-up moves to the next page before the request; showFailure steps it back if that
			// request fails.
			this.ActionReFresh = "down";
			page++;
			isLoading = false;
			LoadServerGameItemData();
		}
	
}
