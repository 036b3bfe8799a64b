/*
 * Searches for games by keyword. The field may start with the "searchkey" extra, and the title
 * bar's orange "搜索" button sends the entered key to load_Search. That method POSTs the token,
 * device info and key to ApiUrl.GAME_SEARCH, clears the list when the request starts, and fills
 * SearchGameList_Adapter from the "game_item" array when the status is OK. onResume and onPause
 * report page start and end to Umeng analytics under mPageName.
 */
package com.cyvedor.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;
import com.cyvedor.adapter.SearchGameList_Adapter;
import com.cyvedor.base.BaseActivity;
import com.cyvedor.base.ResultModel;
import com.cyvedor.control.TopControl;
import com.cyvedor.entity.GameItem_Entity;
import com.cyvedor.server.UserServer;
import com.cyvedor.util.ApiUrl;
import com.cyvedor.util.Config;
import com.cyvedor.util.JsonUtils;
import com.cyvedor.util.L;
import com.cyvedor.util.Utils;
import com.cyvedor.view.NormalEditText;
import com.cyvedor.vr_game.R;

import java.util.List;

import org.json.JSONObject;

public class SearchGame_Activity extends BaseActivity{

	private Context ct;
	private TopControl topcontrol;
	private NormalEditText et_searchgame;
	private ListView searchlist;
	private SearchGameList_Adapter search_adapter;
	/**
	 * An optional key from the launching intent, used only to prefill the search field.
	 */
	private String searchKey;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_activity);
		topcontrol = (TopControl)findViewById(R.id.top_control);
		mPageName = "查找游戏";
		topcontrol.setTitleText(mPageName);
		topcontrol.setIvBackVisibility(View.VISIBLE);
		ct =this;
		topcontrol.setTxtRightStr("搜索");	
		topcontrol.setTxtRightVisibility(View.VISIBLE);
		topcontrol.setTxtRightColor(Color.parseColor("#f98e00"));	
		searchKey = getIntent().getStringExtra("searchkey");
		// The adapter is created before initSearchKey attaches it to the ListView, so the later
		// clear and SetData calls update the visible list.
		search_adapter = new SearchGameList_Adapter(ct);
		initSearchKey();
	}

	private void initSearchKey() {
		et_searchgame = (NormalEditText)findViewById(R.id.et_searchgame);
		searchlist =(ListView)findViewById(R.id.searchlist);
		searchlist.setAdapter(search_adapter);
        // Only a non-empty key is copied into the field, and no search runs until the button is
        // pressed.
        if(searchKey !=null && searchKey.length()>0){
			et_searchgame.setTextString(searchKey);
        }
        topcontrol.setTxtRightClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			    String tmpKey = et_searchgame.getEditStr();
			    // A null key and an empty key give the same hint, and neither sends a request.
			    if(tmpKey ==null){
			    	
			    	showHint("请输入查找关键字", R.drawable.icon_path_failure_red);
			    	
			    }else{
			    	if(tmpKey.length()>0){
			    		// The soft keyboard is hidden before the request, so the results are not
			    		// covered.
			    		Utils.hideSoftInput(v);
			    		load_Search(tmpKey);
			    	}else{
			    		showHint("请输入查找关键字", R.drawable.icon_path_failure_red);
			    	}
	
			    }
			}
		});
	}
	
	public void load_Search(String gameKey){
		RequestParams params = new RequestParams();
		String MobileInformation = Config.baseInfo(ct);
		params.addQueryStringParameter("token", UserServer.getStirng("token",ct));
		params.addQueryStringParameter("info", MobileInformation);
		params.addQueryStringParameter("key", gameKey);
		HttpUtils http = new HttpUtils(Config.TIME_OUT);
		http.configCurrentHttpCacheExpiry(Config.CACHE_TIME);
		http.send(HttpRequest.HttpMethod.POST, ApiUrl.GAME_SEARCH, params, new RequestCallBack<String>() {
			@Override
			public void onStart() {
				// Old results are cleared as soon as the request starts, so the list stays empty
				// if the new search fails.
				search_adapter.clear();
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ResultModel result = JsonUtils.fromJson(responseInfo.result, ResultModel.class);
				try {
				      // A status other than OK falls through silently, leaving the list empty and
				      // showing no hint.
				      if (result.getStatus() == Config.STATUS_CODE_OK) {
							JSONObject rjson = new JSONObject(result.getResult().toString());
							// The result must be a JSON object with a "game_item" array. A missing
							// key or bad JSON throws, and the catch below shows the failure hint.
							List<GameItem_Entity> data = JsonUtils.fromJson(rjson.getString("game_item"), 
											new TypeToken<List<GameItem_Entity>>() {}.getType());
							// An empty array shows the no-results hint, using the success icon.
							if(data.size()>0){
								search_adapter.SetData(data);
							}else{
								showHint("抱歉，未查询到相关内容", R.drawable.icon_presale_step_success);
							}
				      }

				} catch (Exception e) {
					
					e.printStackTrace();
					showHint("搜索失败，请重试", R.drawable.icon_path_failure_red);
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				// A network failure is only logged, so the user sees just the list that was
				// cleared at start.
				L.w(msg);
			}
		});
	}
	@Override
	public void onResume() {
		super.onResume();
		// The page start here pairs with onPageEnd in onPause, and both use the same mPageName.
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
