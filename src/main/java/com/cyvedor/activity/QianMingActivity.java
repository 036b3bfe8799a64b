/*
 * Lets the user edit a personal signature. The field starts with the "qianmin" extra, and the
 * title bar's submit button checks the trimmed text and POSTs it with the stored token to
 * ApiUrl.SAVE_QIANMIN. On an OK status the text is saved through UserServer, returned with result
 * code 5, and the screen closes with a slide animation. Touching the field's right-hand icon
 * clears the input.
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
 * 设置个性签名
 */
public class QianMingActivity extends BaseActivity {
	private EditText tv_qianming;
	private Context ct;
	private TopControl topcontrol;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qianmin_activity);
		ct =this;
		topcontrol = (TopControl) findViewById(R.id.top_control);
		mPageName = "个性签名";
		topcontrol.setTitleText(mPageName);
		topcontrol.setIvBackVisibility(View.VISIBLE);
		topcontrol.setTxtRightVisibility(View.VISIBLE);
		topcontrol.setTxtRightStr(getString(R.string.subimt));
		tv_qianming = (EditText) findViewById(R.id.tv_qianming);
		tv_qianming.setText(getIntent().getStringExtra("qianmin"));
		getIntent().getStringExtra("type");
		topcontrol.setTxtRightClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String qianmin = tv_qianming.getText().toString().trim();
				if (Utils.isEmpty(qianmin)) {
					showHint("请输入个性签名 ", R.drawable.icon_path_failure_red);
				}else{
					try {
						// Decoding the GBK bytes as ISO-8859-1 makes each byte one char, so the
						// length below counts GBK bytes, not characters.
						String name = new String(qianmin.getBytes("GBK"), "ISO8859_1"); 
						// Up to 120 bytes pass, e.g. 60 Chinese characters; 61 (122) are rejected.
						if (name.length()<=120) {
							Pattern p = Pattern.compile("^[0-9]*$");   
							// The digit test runs on the byte-per-char string. ASCII digits stay
							// the same, so "123" is still refused, and any Chinese character
							// produces non-digit chars.
							Matcher m = p.matcher(name);   
							if (m.matches()) {
								showHint("不能是全数字", R.drawable.icon_path_failure_red);
							}else{
								RequestParams params = new RequestParams();
								params.addBodyParameter("token", UserServer.getStirng("token"));
								params.addBodyParameter("qianmin", qianmin);
								String MobileInformation = Config.baseInfo(ct);
								params.addQueryStringParameter("info", MobileInformation);
								HttpUtils http = new HttpUtils(Config.TIME_OUT);
								http.configCurrentHttpCacheExpiry(Config.CACHE_TIME);
								// The callbacks run asynchronously after onClick returns, which is
								// why qianmin is final.
								http.send(HttpRequest.HttpMethod.POST, ApiUrl.SAVE_QIANMIN, params, new RequestCallBack<String>() {
									@Override
									public void onStart() {
										showRequestDialog();
									}
									@Override
									public void onSuccess(ResponseInfo<String> responseInfo) {
										ResultModel result = JsonUtils.fromJson(responseInfo.result, ResultModel.class);
									    // Only STATUS_CODE_OK saves the signature. A token failure
									    // shows the server's message, the forced-update status
									    // shows nothing, and any other status shows a retry hint.
									    if (result.getStatus() == Config.STATUS_CODE_OK) {
												showHint(result.getMessage().toString(), R.drawable.icon_presale_step_success);
												Intent intent = new Intent(QianMingActivity.this,EditUserInfo_Activity.class);
												intent.putExtra("qianmin", qianmin);
												// Result code 5 with the "qianmin" extra gives the
												// saved signature to the calling activity.
												setResult(5, intent);
												UserServer.putStirng("qianmin", qianmin);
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
								// The 60-character limit in this hint matches 120 bytes of Chinese
								// text at two bytes per character.
								showHint("不能超出60字", R.drawable.icon_path_failure_red);						}
					} catch (UnsupportedEncodingException e) {
						// An unsupported-encoding error is only printed, so the user sees no hint.
						e.printStackTrace();
					} 
				}
			}
		});
		tv_qianming.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// The field needs a right-hand drawable, because its bounds are read directly
					// to find the clear area.
					Drawable drawable = tv_qianming.getCompoundDrawables()[2];
					Rect bounds = drawable.getBounds();
					// 点击位置落在右侧图标上时清空输入
					if (event.getX() + bounds.width() + tv_qianming.getPaddingRight() >= tv_qianming.getWidth()) {
							tv_qianming.setText("");
					}
				}
				// Returning false leaves the touch to the EditText's own handling.
				return false;
			}
		});
	}
	
}
