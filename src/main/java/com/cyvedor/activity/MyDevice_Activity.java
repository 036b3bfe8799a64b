/*
 * Lets the user pick the VR headset they use from a grid. getAllDevice posts the token and device
 * info, reads the headset list and the user's default from the reply, fills the adapter and marks
 * the default as checked. Tapping a cell changes the adapter's selection and saveSelectDeviceId
 * posts that headset's id, then shows a hint for the status the server returns. Both requests use
 * HttpUtils with the timeout and cache expiry from Config.
 */
package com.cyvedor.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;
import com.cyvedor.adapter.DeviceSelecter_Adapter;
import com.cyvedor.base.BaseActivity;
import com.cyvedor.base.ResultModel;
import com.cyvedor.control.TopControl;
import com.cyvedor.entity.RadioButton_Entity;
import com.cyvedor.server.UserServer;
import com.cyvedor.util.ApiUrl;
import com.cyvedor.util.Config;
import com.cyvedor.util.JsonUtils;
import com.cyvedor.vr_game.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置用户使用的VR眼镜
 * 
 * 
 */
public class MyDevice_Activity extends BaseActivity {

	private TopControl topcontrol;

	private GridView gridview;

	/**
	 * The adapter is created up front but attached to the grid only after the list arrives, so the
	 * grid has no cells to tap until then.
	 */
	private DeviceSelecter_Adapter device_adapter;

	private Context ct;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myclass_device_activity);

		ct = MyDevice_Activity.this;

		topcontrol = (TopControl) findViewById(R.id.top_control);
		mPageName = "我的VR眼镜";
		topcontrol.setTitleText(mPageName);
		topcontrol.setIvBackVisibility(View.VISIBLE);

		gridview = (GridView) findViewById(R.id.gv_reply);

		device_adapter = new DeviceSelecter_Adapter(this);

		// 从服务器端拉去VR眼镜列表,同时需要将用户设置项同时拉取
		getAllDevice();

		// 选择设备后,抛送服务器修改默认项
		gridview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The selection changes locally before the server answers, and a failed save does
				// not undo it.
				device_adapter.changeState(position);
				saveSelectDeviceId(device_adapter.GetDeviceId(position));
			}
		});

	}

	/**
	 * 保存选择VR眼镜ID
	 * 
	 * @param did
	 */
	private void saveSelectDeviceId(String did) {
		RequestParams params = new RequestParams();

		// Reads the token through the overload without a context, unlike getAllDevice.
		params.addQueryStringParameter("token",
				UserServer.getStirng("token"));

		params.addQueryStringParameter("device", did);

		String MobileInformation = Config.baseInfo(ct);
		// 手机基本信息
		params.addQueryStringParameter("info", MobileInformation);

		// The timeout comes from Config.TIME_OUT, and the cache expiry is set on this instance
		// only.
		HttpUtils http = new HttpUtils(Config.TIME_OUT);

		http.configCurrentHttpCacheExpiry(Config.CACHE_TIME);
		http.send(HttpRequest.HttpMethod.POST, ApiUrl.SAVE_SELECT_DEVICE,
				params, new RequestCallBack<String>() {

					@Override
					public void onStart() {
						// A request dialog is shown while the save is in progress.
						showRequestDialog();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// The reply is mapped onto ResultModel, and only its status code chooses
						// the hint.
						ResultModel result = JsonUtils.fromJson(
								responseInfo.result, ResultModel.class);

						// OK and token-failure statuses show the server's message. Forced update
						// shows nothing, and any other status gets a generic retry hint.
						if (result.getStatus() == Config.STATUS_CODE_OK) {
							showHint(result.getMessage().toString(),
									R.drawable.icon_presale_step_success);
						} else if (result.getStatus() == Config.STATUS_TOKEN_FAIL) {
							showHint(result.getMessage().toString(),
									R.drawable.icon_path_failure_red);
						} else if (result.getStatus() == Config.STATUE_FORCED_UPDAT) {
						} else {
							showHint("未知原因保存失败，请重试",
									R.drawable.icon_path_failure_red);
						}

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// A network failure gets the same generic retry hint as an unknown status.
						showHint("未知原因保存失败，请重试",
								R.drawable.icon_path_failure_red);
					}
				});
	}

	/**
	 * The default headset id from the last successful list load. It stays "" until one succeeds.
	 */
	private String UserDefaultDevice = "";

	// 从服务器端获取VR眼镜列表
	private void getAllDevice() {
		String MobileInformation = Config.baseInfo(this);

		RequestParams params = new RequestParams();

		params.addQueryStringParameter("token",
				UserServer.getStirng("token", this));
		params.addQueryStringParameter("info", MobileInformation);

		HttpUtils http = new HttpUtils(Config.TIME_OUT);

		http.configCurrentHttpCacheExpiry(Config.CACHE_TIME);
		http.send(HttpRequest.HttpMethod.POST, ApiUrl.MY_DEVICE_LIST, params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						ResultModel result = JsonUtils.fromJson(
								responseInfo.result, ResultModel.class);

						try {
							// Only an OK status is parsed. For any other status, or a failed
							// request, the grid stays without an adapter.
							if (result.getStatus() == Config.STATUS_CODE_OK) {
								// The result payload is parsed again as a JSON object holding
								// default_device and a game_device array of objects with id and
								// name.
								JSONObject obj = new JSONObject(result
										.getResult().toString());

								// 获取用户默认选择的VR眼镜
								UserDefaultDevice = obj
										.getString("default_device");

								JSONArray devicearray = obj
										.getJSONArray("game_device");

								List<RadioButton_Entity> devicelist = new ArrayList<RadioButton_Entity>();

								for (int d = 0; d < devicearray.length(); d++) {
									JSONObject entityObj = devicearray
											.getJSONObject(d);
									RadioButton_Entity tmpentity = new RadioButton_Entity();
									tmpentity.setDevice_id(entityObj
											.getString("id"));
									tmpentity.setDevice_name(entityObj
											.getString("name"));
									devicelist.add(tmpentity);
								}

								// The list is set before the adapter is attached, and the default
								// is marked after, so the checked state applies to the loaded
								// items.
								device_adapter.setData(devicelist);
								gridview.setAdapter(device_adapter);

								// 选中用户默认的设备
								device_adapter
										.setDefaultChecked(UserDefaultDevice);

							}
						} catch (JSONException e) {
							// A missing key ends parsing here, before the adapter is attached to
							// the grid.
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {

					}
				});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page tracking under the page title set in onCreate, ended in onPause.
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
