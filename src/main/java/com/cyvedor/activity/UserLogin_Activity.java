/*
 * Runs the login screen: it takes a mobile number and password, checks them on the device, and
 * only then POSTs them with xUtils `HttpUtils` to `ApiUrl.USER_LOGIN`. `initView` wires the views
 * and click handlers. The login click flows through `CheckLogin` into `PostLogin`, whose callback
 * parses the response into a `ResultModel`. On an OK status it stores the returned user through
 * `UserServer` and closes the screen. `mPageName`, set in `initView`, is shared by the title bar
 * and the page analytics in `onResume`/`onPause`.
 */
package com.cyvedor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;
import com.cyvedor.base.BaseActivity;
import com.cyvedor.base.ResultModel;
import com.cyvedor.control.TopControl;
import com.cyvedor.entity.UserBaseInfo_Entity;
import com.cyvedor.server.UserServer;
import com.cyvedor.util.ApiUrl;
import com.cyvedor.util.Config;
import com.cyvedor.util.JsonUtils;
import com.cyvedor.util.Utils;
import com.cyvedor.view.NormalEditText;
import com.cyvedor.vr_game.R;

import org.json.JSONObject;

/**
 * 用户登录
 */
public class UserLogin_Activity extends BaseActivity {
	/**
	 * Context handed to `Config.baseInfo` and `UserServer` in `PostLogin`; it is set after
	 * `initView`, which is fine because only a login click reads it.
	 */
	private Context ct;
	private Button btn_login;
	private TopControl topcontrol;
	private NormalEditText et_mobile, et_pwd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userlogin_activity);
		initView();
		ct = this;
	}

	/**
	 * 实例化相关空间
	 */
	private void initView() {
		topcontrol = (TopControl)findViewById(R.id.top_control);
		// This name is both the visible title and the analytics page key, so changing it also
		// changes what is recorded.
		mPageName="用户登录";
		topcontrol.setTitleText(mPageName);
		topcontrol.setIvBackVisibility(View.VISIBLE);
		et_mobile = (NormalEditText)findViewById(R.id.et_mobile);
		et_pwd = (NormalEditText)findViewById(R.id.et_pwd);
		et_mobile.setInputType(InputType.TYPE_CLASS_NUMBER);
		// Adding the password variation to the text class makes the field mask typed characters.
		et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		et_pwd.setLongClick(false);
		btn_login = (Button)findViewById(R.id.btn_login);
		
		et_mobile.setLeftIocn(R.drawable.phone_icon);
		et_pwd.setLeftIocn(R.drawable.pwd_icon);
		btn_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.hideSoftInput(v);
				CheckLogin();
			}
		});
		
		TextView tv_reg = (TextView)findViewById(R.id.tv_reg);
		tv_reg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opening registration also finishes this screen, so Back does not return to
				// login; the registration screen links back the same way.
				Intent intent = new Intent(UserLogin_Activity.this,UserReg_Activity.class);
				startActivity(intent);
				finish();
			}
		});
	}
	
	/**
	 * 检查登录信息
	 */
	private void CheckLogin(){
		// Checks run in order and stop at the first failure with one hint; a request is sent only
		// when all pass. The mobile must be exactly 11 characters, untrimmed, so "12345" (length
		// 5) gets the format hint.
		String mobilenum = et_mobile.getEditStr();
		String password = et_pwd.getEditStr();
		if(mobilenum.equals("")){
			showHint("请输入手机号", R.drawable.icon_path_failure_red);
		}else if(mobilenum.length()!=11){
			showHint("请手入正确的手机号", R.drawable.icon_path_failure_red);
		}else if(password.equals("")){
			showHint("请输入密码", R.drawable.icon_path_failure_red);
		}else if(password.length()<1){
			showHint("密码长度不正确", R.drawable.icon_path_failure_red);
		}
		else{
			PostLogin(mobilenum,password);
		}
	}
	
	/**
	 * 用户登录
	 * @param mobilenum
	 * @param pwd
	 */
	private void PostLogin(String mobilenum ,String pwd){
		String MobileInformation=Config.baseInfo(ct);
		RequestParams params = new RequestParams();
		// Token, device info and mobile travel in the query string, while the password goes in the
		// POST body.
		params.addQueryStringParameter("token",UserServer.getStirng("token", ct));
		params.addQueryStringParameter("info", MobileInformation);
		params.addQueryStringParameter("mobile", mobilenum);
		params.addBodyParameter("pwd", pwd);
		HttpUtils http = new HttpUtils(Config.TIME_OUT);
		http.configCurrentHttpCacheExpiry(Config.CACHE_TIME);
		http.send(HttpRequest.HttpMethod.POST, ApiUrl.USER_LOGIN, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ResultModel result = JsonUtils.fromJson(responseInfo.result, ResultModel.class);
				try {
					// Only an OK status logs the user in; the parsed `result` payload becomes the
					// stored user entity.
					if (result.getStatus() == Config.STATUS_CODE_OK) {
						// Constructing a `JSONObject` throws if the payload is not a JSON object,
						// so the catch below shows the generic hint and the user is neither saved
						// nor the screen closed.
						JSONObject jsonresult = new JSONObject(result.getResult().toString());
						UserBaseInfo_Entity user=JsonUtils.fromJson(result.getResult().toString(), UserBaseInfo_Entity.class);
						// The user is saved before `finish()`, so whatever screen resumes next can
						// read it.
						UserServer.saveUserEntity(user);
						UserLogin_Activity.this.finish();
					} else if(result.getStatus() == 201) {
						// Status 201 shows the server's own message text.
						showHint(result.getMessage(), R.drawable.icon_path_failure_red);						
					}else if(result.getStatus() ==Config.STATUE_FORCED_UPDAT){
						
					}
				} catch (Exception e) {
					e.printStackTrace();
					showHint("未知原因登录失败，请重试", R.drawable.icon_path_failure_red);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// Network or HTTP failures show the same generic retry hint as a parse failure.
				showHint("未知原因登录失败，请重试", R.drawable.icon_path_failure_red);
			}

			@Override
			public void onStart() {
				
			}
		});
	}
	
	
    @Override
	public void onResume() {
		super.onResume();	
		// Page start/end and resume/pause calls must stay paired, so `onPause` mirrors these two
		// calls.
		MobclickAgent.onPageStart(mPageName); //统计页面
		MobclickAgent.onResume(this);          //统计时长
	}
	@Override
	public void onPause() {
		super.onPause();	
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(this);
	}
}
