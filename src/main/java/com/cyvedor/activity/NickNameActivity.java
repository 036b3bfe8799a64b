/*
 * Lets the user edit their nickname: the field starts with the "username" extra, and the title
 * bar's right-hand text button checks the trimmed input and POSTs it with the stored token to
 * ApiUrl.SAVE_USERNAME. On an OK status the new name is saved through UserServer, returned to the
 * caller with result code 4, and the screen closes with a slide animation. A touch listener clears
 * the field when a press lands on its right-hand icon.
 */
package com.cyvedor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.cyvedor.base.BaseActivity;
import com.cyvedor.base.ResultModel;
import com.cyvedor.control.TopControl;
import com.cyvedor.server.UserServer;
import com.cyvedor.util.ApiUrl;
import com.cyvedor.util.Config;
import com.cyvedor.util.JsonUtils;
import com.cyvedor.util.Utils;
import com.cyvedor.vr_game.R;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * 设置名字
 */
public class NickNameActivity extends BaseActivity {
	private EditText nick_name;
	private Context ct;
	private TopControl topcontrol;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nickname_activity);
		ct = this;
		topcontrol = (TopControl) findViewById(R.id.top_control);
		mPageName = "昵称修改";
		topcontrol.setTitleText(mPageName);
		topcontrol.setIvBackVisibility(View.VISIBLE);
		topcontrol.setTxtRightVisibility(View.VISIBLE);
		topcontrol.setTxtRightStr(getString(R.string.subimt));
		nick_name = (EditText) findViewById(R.id.nick_name);
		nick_name.setText(getIntent().getStringExtra("username"));
		getIntent().getStringExtra("type");
		topcontrol.setTxtRightClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String nickName = NickNameActivity.this.nick_name.getText().toString().trim();
				if (Utils.isEmpty(nickName)) {
					showHint("请输入昵称", R.drawable.icon_path_failure_red);
				}else{
					try {
						// Decoding the GBK bytes as ISO-8859-1 gives one char per byte, so
						// name.length() counts GBK bytes: an ASCII letter is one byte and a
						// Chinese character two.
						String name = new String(nickName.getBytes("GBK"), "ISO8859_1"); 
						// Fewer than 13 bytes pass: 6 Chinese characters (12 bytes) or 12 ASCII
						// letters are accepted, while 7 Chinese characters (14 bytes) are
						// rejected.
						if (name.length()<13) {
							// The all-digits test runs on the trimmed text itself, so a name such
							// as "12345" is refused.
							Pattern p = Pattern.compile("^[0-9]*$");   
							Matcher m = p.matcher(nickName);   
							if (m.matches()) {
								showHint("昵称不能是全数字", R.drawable.icon_path_failure_red);
							}else{
								RequestParams params = new RequestParams();
								params.addBodyParameter("token", UserServer.getStirng("token"));
								params.addBodyParameter("username", nickName);
								String MobileInformation = Config.baseInfo(ct);
								params.addQueryStringParameter("info", MobileInformation);
								HttpUtils http = new HttpUtils(Config.TIME_OUT);
								http.configCurrentHttpCacheExpiry(Config.CACHE_TIME);
								// The request is asynchronous, so these callbacks run after
								// onClick returns; nickName is final so they can use it.
								http.send(HttpRequest.HttpMethod.POST, ApiUrl.SAVE_USERNAME, params, new RequestCallBack<String>() {
									@Override
									public void onStart() {
										showRequestDialog();
									}
									@Override
									public void onSuccess(ResponseInfo<String> responseInfo) {
										ResultModel result = JsonUtils.fromJson(responseInfo.result, ResultModel.class);
									    // Only STATUS_CODE_OK saves the name. A token failure
									    // shows the server's message, the forced-update status
									    // shows nothing here, and any other status shows a generic
									    // retry hint.
									    if (result.getStatus() == Config.STATUS_CODE_OK) {
												showHint(result.getMessage().toString(), R.drawable.icon_presale_step_success);
												Intent intent = new Intent(NickNameActivity.this,EditUserInfo_Activity.class);
												intent.putExtra("username", nickName);
												// Result code 4 with the "username" extra hands the
												// new name back to the activity that started this
												// one.
												setResult(4, intent);
												UserServer.putStirng("username", nickName);
												finish();
												overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
										}else if (result.getStatus()==Config.STATUS_TOKEN_FAIL) {
											showHint(result.getMessage().toString(), R.drawable.icon_path_failure_red);
										}else if(result.getStatus()!=Config.STATUE_FORCED_UPDAT){
											showHint( "未知原因保存失败，请重试",R.drawable.icon_path_failure_red);
										}
									}
									@Override
									public void onFailure(HttpException error, String msg) {
										showHint("未知原因保存失败，请重试", R.drawable.icon_path_failure_red);;
									}
								});
							}
						}else{
								showHint("不能超出6字", R.drawable.icon_path_failure_red);						}
					} catch (UnsupportedEncodingException e) {
						// If GBK is not supported, the stack trace is only printed, and no hint or
						// request follows.
						e.printStackTrace();
					} 
				}
			}
		});
		nick_name.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// Index 2 is the right-hand compound drawable, and getBounds is called on it
					// directly, so the field needs a right-hand icon in the layout.
					Drawable drawable = nick_name.getCompoundDrawables()[2];
					Rect bounds = drawable.getBounds();
					// 点击位置落在右侧图标上时清空输入
					if (event.getX() + bounds.width() + nick_name.getPaddingRight() >= nick_name.getWidth()) {
							nick_name.setText("");
					}
				}
				// Returning false passes the event on to the EditText, so normal focus and cursor
				// handling still happen.
				return false;
			}
		});
	}
	
}
