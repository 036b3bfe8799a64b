/*
 * Posts a user's comment for a game with the stored token and device info. On an OK status it
 * builds a local Comment_Entity from the stored user id, name and avatar, the comment text and the
 * current date. It then hands that entity to the Comment_Update callback. Other statuses, parse
 * errors and network failures never reach the callback, so the caller's list changes only after
 * the server accepts.
 */
package com.cyvedor.loaddata;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.cyvedor.base.ResultModel;
import com.cyvedor.entity.Comment_Entity;
import com.cyvedor.interfaces.Comment_Update;
import com.cyvedor.server.UserServer;
import com.cyvedor.util.ApiUrl;
import com.cyvedor.util.Config;
import com.cyvedor.util.DateUtil;
import com.cyvedor.util.JsonUtils;

/***
 * 提交 游戏评论接口
 * 
 *
 */
public class Submit_Game_Comment {

	public void Submit_comment(final String commStr,String gameid,
			final Context ct,final Comment_Update cu) {
		String MobileInformation = Config.baseInfo(ct);
		RequestParams params = new RequestParams();
		// The token is read with the context here, while the user fields below use the getStirng
		// overload without one.
		params.addQueryStringParameter("token",
				UserServer.getStirng("token", ct));
		params.addQueryStringParameter("info", MobileInformation);
		params.addQueryStringParameter("gameid", gameid);
		params.addQueryStringParameter("comm", commStr); // 评论内容
		HttpUtils http = new HttpUtils(Config.TIME_OUT);
		http.configCurrentHttpCacheExpiry(Config.CACHE_TIME);
		http.send(HttpRequest.HttpMethod.POST, ApiUrl.POST_GAME_COMMENT,
				params, new RequestCallBack<String>() {

					@Override
					public void onStart() {

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// If fromJson yields null, getStatus throws into the outer catch and no
						// comment is delivered.
						ResultModel result = JsonUtils.fromJson(
								responseInfo.result, ResultModel.class);
						try {
							if (result.getStatus() == Config.STATUS_CODE_OK) {
								try {
									Comment_Entity tmpCommentity = new Comment_Entity();
									tmpCommentity.setUserid(UserServer
											.getStirng("userid"));
									tmpCommentity.setUsername(UserServer
											.getStirng("username"));
									tmpCommentity.setUser_icon(UserServer
											.getStirng("pic"));
									tmpCommentity.setComment(commStr);
									tmpCommentity.setPost_time(DateUtil
											.getNowDate());
									// The response is not read for an id, so the entry carries
									// "0".
									tmpCommentity.setComment_id("0");
									cu.updateComment(tmpCommentity);
								} catch (Exception e) {
									e.printStackTrace();
								}

							} else if (result.getStatus() == Config.STATUE_FORCED_UPDAT) {

							} else {

							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						System.out.println(msg);

					}
				});
	}

}
