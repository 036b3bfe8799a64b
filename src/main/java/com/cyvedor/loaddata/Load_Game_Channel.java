/*
 * Posts a request with no parameters for the game channel list. On an OK status it parses the
 * game_channel array, replaces the cached copy under Config.PUBLIC_GAME_CHANNEL_CIRCLE and hands
 * the list to the listener. Parse errors report null to the listener. Non-OK statuses and network
 * failures never call it, so callers cannot count on a response.
 */
package com.cyvedor.loaddata;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.cyvedor.base.ResultModel;
import com.cyvedor.entity.ChannelItem_Entity;
import com.cyvedor.interfaces.RJsonListen;
import com.cyvedor.util.ApiUrl;
import com.cyvedor.util.CacheUtil;
import com.cyvedor.util.Config;
import com.cyvedor.util.JsonUtils;
import com.cyvedor.util.L;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载游戏频道列表数据 接口
 * 
 *
 */
public class Load_Game_Channel {
	public void loadGameChannel(final RJsonListen listen) {

		RequestParams params = new RequestParams();
		HttpUtils http = new HttpUtils(Config.TIME_OUT);
		http.configCurrentHttpCacheExpiry(Config.CACHE_TIME);
		http.send(HttpRequest.HttpMethod.POST, ApiUrl.GAMECHANNEL, params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						ResultModel result = JsonUtils.fromJson(
								responseInfo.result, ResultModel.class);

						try {
							if (result.getStatus() == Config.STATUS_CODE_OK) {
								try {
									JSONObject obj = new JSONObject(result
											.getResult().toString());
									List<ChannelItem_Entity> userChannelList = JsonUtils.fromJson(
											obj.getString("game_channel"),
											new TypeToken<List<ChannelItem_Entity>>() {
											}.getType());
									// Removing before writing leaves the cache holding only this
									// response's list.
									CacheUtil.removeCache(Config.PUBLIC_GAME_CHANNEL_CIRCLE);
									CacheUtil.writeCache(Config.PUBLIC_GAME_CHANNEL_CIRCLE,
											userChannelList);
									// Runs after the cache write, so a listener reading the cache
									// sees the new list.
									listen.response(userChannelList);
									L.e("加载channel完成");

								} catch (JSONException e) {
									listen.response(null);
									e.printStackTrace();
								}

							} else if (result.getStatus() == Config.STATUE_FORCED_UPDAT) {

							} else {

							}
						} catch (Exception e) {
						    // If fromJson yields null, the NullPointerException from getStatus
						    // lands here, and the listener still gets null.
						    listen.response(null);
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(HttpException error, String msg) {

					}
				});
	}
}
