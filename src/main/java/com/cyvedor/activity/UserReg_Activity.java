/*
 * Runs the registration screen: mobile number, password and verification code. The send-code
 * button checks only the mobile, fills the code field on the device and starts a 60-second
 * `TimeCount` that keeps the button disabled. The register button runs `checkValue`, then
 * `PostReg` POSTs to `ApiUrl.USERREG_URL`. An OK response stores the user through `UserServer` and
 * closes the screen. The shared `timer` ties the send-code listener, the countdown and `onDestroy`
 * together.
 */
package com.cyvedor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.cyvedor.util.RegexUtils;
import com.cyvedor.util.Utils;
import com.cyvedor.view.NormalEditText;
import com.cyvedor.vr_game.R;

import org.json.JSONObject;

public class UserReg_Activity extends BaseActivity {
	private TopControl topcontrol;
	private Button btn_sendyzm,btn_reg;
	private NormalEditText et_mobile, et_pwd, et_yzm;
	/**
	 * Created in `onCreate` after `initView`, which only registers listeners, so it exists before
	 * any click can start it.
	 */
	private TimeCount timer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userreg_activity);
		initView();
		// 60000 ms total with 1000 ms ticks gives a 60-second lockout of the send-code button.
		timer=new TimeCount(60000, 1000);
	}

	/**
	 * 实例化相关控件
	 */
	private void initView() {
		topcontrol=(TopControl)findViewById(R.id.top_control);
		mPageName="用户注册";
		topcontrol.setTitleText(mPageName);
		topcontrol.setIvBackVisibility(View.VISIBLE);
		
		et_mobile = (NormalEditText) findViewById(R.id.et_mobile);
		et_pwd = (NormalEditText) findViewById(R.id.et_pwd);
		et_mobile.setInputType(InputType.TYPE_CLASS_NUMBER);
		et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		et_pwd.setLongClick(false);
		
		et_yzm = (NormalEditText) findViewById(R.id.et_yzm);
		et_yzm.setInputType(InputType.TYPE_CLASS_NUMBER);
		TextView tv_login = (TextView)findViewById(R.id.tv_login);
		
		et_mobile.setLeftIocn(R.drawable.phone_icon);
		et_pwd.setLeftIocn(R.drawable.pwd_icon);
		et_yzm.setLeftIocn(R.drawable.edit_item_icon);
		
		btn_sendyzm = (Button) findViewById(R.id.btn_sendyzm);
		// The same listener object is re-attached in `TimeCount.onFinish`.
		btn_sendyzm.setOnClickListener(checkInputYzm);
		// 注册
		btn_reg = (Button) findViewById(R.id.btn_reg);
		btn_reg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkValue()) {
					Utils.hideSoftInput(v);
					// Values are re-read and trimmed the same way `checkValue` read them, so the
					// request carries exactly what was validated.
					String inputMobile = et_mobile.getEditStr().toString().trim();
					String inputPwd = et_pwd.getEditStr().toString().trim();
					String inputYzm = et_yzm.getEditStr().toString().trim();
					PostReg(inputMobile, inputPwd, inputYzm);
				}
			}
		});
		tv_login.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(UserReg_Activity.this,UserLogin_Activity.class);
				startActivity(intent);
				finish();
			}
		});
	}

	/**
	 * 验证手机号、密码、验证码不能为空
	 * 
	 * @return
	 */
	private boolean checkValue() {
		// Returns false at the first failing check and moves focus to that field; later fields are
		// not checked until earlier ones pass.
		String inputMobile = et_mobile.getEditStr().toString().trim();
		String inputPwd = et_pwd.getEditStr().toString().trim();
		String inputYzm = et_yzm.getEditStr().toString().trim();
		boolean tempCheckvalue = true;
		if ("".equals(inputMobile)) {
			showHint("请手入手机号", R.drawable.icon_path_failure_red);
			et_mobile.setFoucs();
			tempCheckvalue = false;
		} else if (!RegexUtils.checkMobile(inputMobile)) {
			et_mobile.setFoucs();
			showHint("手机号不正确", R.drawable.icon_path_warning_yellow);
			tempCheckvalue = false;
		} else if ("".equals(inputPwd)) {
			showHint("密码不能不空", R.drawable.icon_path_failure_red);
			et_pwd.setFoucs();
			tempCheckvalue = false;
		} else if ("".equals(inputYzm)) {
			showHint("验证码不能不空", R.drawable.icon_path_failure_red);
			et_yzm.setFoucs();
			tempCheckvalue = false;
		}
		return tempCheckvalue;
	}

	/**
	 * 注册
	 * 
	 * @param mobile
	 * @param pwd
	 * @param yzm
	 */
	private void PostReg(String mobile, String pwd, String yzm) {
		RequestParams params = new RequestParams();
		// Mobile and code go in the query string and the password in the body; unlike login, no
		// token or device info is sent.
		params.addQueryStringParameter("mobile", mobile);
		params.addBodyParameter("pwd", pwd);
		params.addQueryStringParameter("yzm", yzm);
		HttpUtils http = new HttpUtils(Config.TIME_OUT);
		http.configCurrentHttpCacheExpiry(Config.CACHE_TIME);
		http.send(HttpRequest.HttpMethod.POST, ApiUrl.USERREG_URL, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ResultModel result = JsonUtils.fromJson(responseInfo.result, ResultModel.class);
				try {
					if (result.getStatus() == Config.STATUS_CODE_OK) {
						// A payload that is not a JSON object throws here and ends in the generic
						// failure hint, with no user saved.
						JSONObject jsonresult = new JSONObject(result.getResult().toString());
						UserBaseInfo_Entity user=JsonUtils.fromJson(result.getResult().toString(), UserBaseInfo_Entity.class);
						UserServer.saveUserEntity(user);
						UserReg_Activity.this.finish();
					} else if(result.getStatus() == 201) {
						showHint(result.getMessage(), R.drawable.icon_path_failure_red);						
					}else if(result.getStatus() ==Config.STATUE_FORCED_UPDAT){
						
					}
				} catch (Exception e) {
					e.printStackTrace();
					showHint("未知原因注册失败，请重试", R.drawable.icon_path_failure_red);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				showHint("未知原因注册失败，请重试", R.drawable.icon_path_failure_red);
			}

			@Override
			public void onStart() {
			}
		});
	}
	
	View.OnClickListener checkInputYzm = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only the mobile is checked before a code is issued; password and code are not needed
			// yet.
			String inputMobile = et_mobile.getEditStr().toString().trim();
			if ("".equals(inputMobile)) {
				showHint("请手入手机号", R.drawable.icon_path_failure_red);
				et_mobile.setFoucs();
			}else if(!RegexUtils.checkMobile(inputMobile)){
				et_mobile.setFoucs();
				showHint("手机号不正确", R.drawable.icon_path_warning_yellow);
			}else{
				showHint("验证码已发送", R.drawable.icon_presale_step_success);
				// `Math.random()` lies in [0,1), so the value spans 100000 to 999999, always six
				// digits; for example, 0.5 gives (4.5+1)*100000 = 550000. The field is filled here
				// and no request is made.
				et_yzm.setInitText(""+(int)((Math.random()*9+1)*100000));
				timer.start();
				// The button stays disabled until `TimeCount.onFinish` re-enables it.
				btn_sendyzm.setEnabled(false);
			}
		}
	};

	private class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Replaces the countdown text so the button no longer shows seconds once it is usable
			// again.
			btn_sendyzm.setText("再次发送验证码");
			btn_sendyzm.setEnabled(true);
			btn_sendyzm.setOnClickListener(checkInputYzm);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			
			// Integer division drops the fraction: 59400 ms left shows 59.
			btn_sendyzm.setText(millisUntilFinished / 1000 + "秒后再次发送");
		}
	}
	
    @Override
	public void onResume() {
		super.onResume();	
		MobclickAgent.onPageStart(mPageName); //统计页面
		MobclickAgent.onResume(this);          //统计时长
	}
	@Override
	public void onPause() {
		super.onPause();	
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Cancelling before `super.onDestroy()` stops later ticks from writing to the button of a
		// destroyed screen.
		timer.cancel();
		super.onDestroy();
	}
}
