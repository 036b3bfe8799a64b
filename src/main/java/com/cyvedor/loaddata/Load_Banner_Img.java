/*
 * Fetches the banner ad list with a POST carrying the stored token and device info, then feeds the
 * image URLs into the given ImageCycleView. The parsed Banner_Entity list is kept in a field so
 * the click listener can map a tapped position back to its entry. The entry's open type then picks
 * the page to start. The context given to load_banner is stored and later used to start
 * activities, so clicks only work after load_banner has run.
 */
package com.cyvedor.loaddata;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvedor.activity.Ad_GameItem_Activity;
import com.cyvedor.activity.GameInfoActivity;
import com.cyvedor.activity.Web_Activity;
import com.cyvedor.base.ResultModel;
import com.cyvedor.entity.Banner_Entity;
import com.cyvedor.server.UserServer;
import com.cyvedor.util.ApiUrl;
import com.cyvedor.util.Config;
import com.cyvedor.util.ImageUtil;
import com.cyvedor.util.JsonUtils;
import com.cyvedor.util.Utils;
import com.cyvedor.view.ImageCycleView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * Banner 广告条广告列表接口
 * 
 *
 */
public class Load_Banner_Img {

	private Context ct;
	/**
	 * Replaced on each successful parse and null until the first one, which the click handler
	 * checks.
	 */
	private List<Banner_Entity> banner_data;

	public void load_banner(final ImageCycleView imgView, Context ct) {

		this.ct = ct;
		RequestParams params = new RequestParams();
		String MobileInformation = Config.baseInfo(ct);
		params.addQueryStringParameter("token",
				UserServer.getStirng("token"));
		params.addQueryStringParameter("info", MobileInformation);
		HttpUtils http = new HttpUtils(Config.TIME_OUT);
		// Lets the HTTP client answer this request from its cache for Config.CACHE_TIME.
		http.configCurrentHttpCacheExpiry(Config.CACHE_TIME);
		http.send(HttpRequest.HttpMethod.POST, ApiUrl.BANNER_URL, params,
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
								JSONObject obj = new JSONObject(result
										.getResult().toString());
								banner_data = JsonUtils.fromJson(obj
										.getString("array_banner"),
										new TypeToken<List<Banner_Entity>>() {
										}.getType());

								// URLs are added in banner_data order, so a click position in the
								// cycle view indexes the same entry.
								ArrayList<String> mImageUrl = new ArrayList<String>();
								for (Banner_Entity model : banner_data) {
									mImageUrl.add(model.getImg_url());
								}

								// An empty list skips the view update entirely.
								if (!Utils.isEmpty(mImageUrl)) {
									imgView.setImageResources(mImageUrl,
											mAdCycleViewListener);
								}

							} else if (result.getStatus() == Config.STATUE_FORCED_UPDAT) {

							} else {

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(HttpException error, String msg) {

					}
				});
	}

	private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

		@Override
		public void onImageClick(int position, View imageView) {
			// Ignores clicks until a non-empty banner list has loaded.
			if (null != banner_data && banner_data.size() > 0) {
				OpenBannerPage(position);
			}
		}

		@Override
		public void displayImage(String imageURL, ImageView imageView) {
			// Loaded through the shared ImageLoader instance with the app's common display
			// options.
			ImageLoader.getInstance().displayImage(imageURL, imageView,
					ImageUtil.getOptions());
		}
	};

	/**
	 * 打开广告栏列表返回的链接 适用类型 web game subject item
	 * 
	 * @param postion
	 */
	private void OpenBannerPage(int postion) {
		// An index outside banner_data, for example after a shorter list replaced it, throws
		// IndexOutOfBoundsException.
		Banner_Entity adEntity = banner_data.get(postion);
		String adType = adEntity.getOpen_type();
		String param = adEntity.getParam();
		String sub_title = adEntity.getImg_dec();

		// The checks are separate ifs compared against constants, so a null or unknown type opens
		// nothing. Web and subject both open Web_Activity with param as url. Game passes param as
		// gameid. Item passes param plus the image description as title.
		if ("web".equals(adType)) {
			Intent intent = new Intent(ct, Web_Activity.class);
			intent.putExtra("url", param);
			ct.startActivity(intent);
		}

		if ("game".equals(adType)) {
			Intent intent = new Intent(ct, GameInfoActivity.class);
			intent.putExtra("gameid", param);
			ct.startActivity(intent);
		}
		if ("subject".equals(adType)) {
			Intent intent = new Intent(ct, Web_Activity.class);
			intent.putExtra("url", param);
			ct.startActivity(intent);
		}

		if ("item".equals(adType)) {
			Intent intent = new Intent(ct, Ad_GameItem_Activity.class);
			intent.putExtra("param", param);
			intent.putExtra("title", sub_title);
			ct.startActivity(intent);
		}

	}
}
