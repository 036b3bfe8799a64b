/*
 * Shows a grid of games for one ad slot, with the page title and a request value taken from the
 * launching Intent. onCreate builds the adapter and attaches it to the grid before load_ServerData
 * posts the token, device info and param to the ADGAME_ITEMACTIVITY endpoint. On an OK status,
 * getJsonData turns the "game_item" array into entities, hands them to the shared adapter and
 * refreshes the grid once. Tapping a cell opens GameInfoActivity with that cell's gameid.
 */
package com.cyvedor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.cyvedor.adapter.GameGridView_Adapter;
import com.cyvedor.base.BaseActivity;
import com.cyvedor.base.ResultModel;
import com.cyvedor.control.TopControl;
import com.cyvedor.entity.GameGridView_Entity;
import com.cyvedor.server.UserServer;
import com.cyvedor.util.ApiUrl;
import com.cyvedor.util.Config;
import com.cyvedor.util.JsonUtils;
import com.cyvedor.util.L;
import com.cyvedor.vr_game.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @TODO 广告位---子页面
 * @中间件通讯接口名称 ADGAME_ITEMACTIVITY
 */

public class Ad_GameItem_Activity extends BaseActivity {
	private Context ct;
	private TopControl topcontrol;
	private GridView gridview;
	private String title;
	private String param;

	private GameGridView_Adapter data_adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ad_gameitem_activity);
		ct = this;

		// 方法--内联Adapter类构造初始化
		data_adapter = new GameGridView_Adapter(ct, "");

		title = getIntent().getStringExtra("title");
		param = getIntent().getStringExtra("param");
		topcontrol = (TopControl) findViewById(R.id.top_control);
		// The title extra doubles as the page name kept in the BaseActivity field; it is null if
		// the launcher did not supply "title".
		mPageName = title;
		topcontrol.setTitleText(mPageName);
		topcontrol.setIvBackVisibility(View.VISIBLE);

		gridview = (GridView) findViewById(R.id.game_gridview);
		gridview.setAdapter(data_adapter);

		load_ServerData();

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The cast assumes every item the adapter returns is a GameGridView_Entity, which
				// holds for items added by getJsonData.
				GameGridView_Entity gameview_entity = (GameGridView_Entity) data_adapter
						.getItem(position);
				Intent intent = new Intent(ct, GameInfoActivity.class);
				intent.putExtra("gameid", gameview_entity.getGameid());
				startActivity(intent);
			}
		});

	}

	/**
	 * @方法 load_ServerData
	 * @TODO 活动能获取页面缓存和中间件数据集合
	 * @return void
	 */
	private void load_ServerData() {
		RequestParams params = new RequestParams();
		String MobileInformation = Config.baseInfo(ct);
		// All three values are added as query-string parameters, so they travel in the URL even
		// though the method is POST.
		params.addQueryStringParameter("token",
				UserServer.getStirng("token"));
		params.addQueryStringParameter("info", MobileInformation);
		params.addQueryStringParameter("param", param);

		HttpUtils http = new HttpUtils(Config.TIME_OUT); // 设置超时时间
		// Responses are cached for Config.CACHE_TIME, so repeating the request within that window
		// can be answered from the cache.
		http.configCurrentHttpCacheExpiry(Config.CACHE_TIME); // 设置缓存时间
		http.send(HttpRequest.HttpMethod.POST, ApiUrl.ADGAME_ITEMACTIVITY,
				params, new RequestCallBack<String>() {
					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						ResultModel result = JsonUtils.fromJson(
								responseInfo.result, ResultModel.class);
						try {
							// Only an OK status fills the grid; any other status leaves it as it
							// was.
							if (result.getStatus() == Config.STATUS_CODE_OK) {
								getJsonData(result.getResult().toString());
							}
							if (result.getStatus() == Config.STATUS_TOKEN_FAIL) {

							} else if (result.getStatus() == Config.STATUE_FORCED_UPDAT) {

							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// A network failure is only logged, so the grid stays empty.
						L.i(msg);
					}
				});
	}

	/**
	 * @方法 getJsonData
	 * @TODO 分析JSON数据集合
	 * @param jsonStr
	 *            选取data当中的result数据
	 * @return void
	 */
	private void getJsonData(String jsonStr) {
		JSONObject json;
		try {
			JSONObject result_json = new JSONObject(jsonStr);
			// getJSONArray throws JSONException when "game_item" is missing; the catch below then
			// leaves the adapter untouched.
			JSONArray jsonarray = result_json.getJSONArray("game_item");

			// Each element must carry all five keys, since getString throws on a missing one.
			// Example: with three items where the second lacks "clickCount", the first is already
			// handed to the adapter, the loop stops at the second, and notifyDataSetChanged is
			// skipped.
			for (int j = 0; j < jsonarray.length(); j++) {
				GameGridView_Entity tmpgridview = new GameGridView_Entity();
				json = jsonarray.getJSONObject(j);
				tmpgridview.setGametitle(json.getString("gametitle"));
				tmpgridview.setGameid(json.getString("gameid"));
				tmpgridview.setGameImg(json.getString("gameImg"));
				tmpgridview.setGameSubtitle(json.getString("gameSubtitle"));
				tmpgridview.setClickCount(json.getString("clickCount"));
				data_adapter.setData(tmpgridview);
			}
			// A single refresh after the loop rather than one per item.
			data_adapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
