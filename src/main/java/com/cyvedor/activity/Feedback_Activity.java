/*
 * Sends user feedback: the text and an optional contact are taken from two fields and posted with
 * the user token to the feedback endpoint, with the device info added as a query parameter. The
 * button triggers checkInput, which validates the text and sends the request. The response status
 * then decides whether the screen closes with a success hint or stays open with a failure hint.
 */
package com.cyvedor.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.cyvedor.vr_game.R;

public class Feedback_Activity extends BaseActivity {
	// 通用头部
	private TopControl topcontrol;
	private Context ct;

	Button btn_feedback;
	EditText ed_comment, ed_comment_contact;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_activity);
		ct = this;
		topcontrol = (TopControl) findViewById(R.id.top_control);

		mPageName = "信息反馈";
		topcontrol.setTitleText(mPageName);
		topcontrol.setIvBackVisibility(View.VISIBLE);

		btn_feedback = (Button) findViewById(R.id.btn_feedback);

		ed_comment = (EditText) findViewById(R.id.ed_comment);
		ed_comment_contact = (EditText) findViewById(R.id.ed_comment_contact);
		btn_feedback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 点击提交保存反馈内容
				checkInput();
			}
		});
	}

	// 检查输入信息
	private void checkInput() {
		String comment = ed_comment.getText().toString();
		String comment_contact = ed_comment_contact.getText().toString();
		// Text shorter than two characters, such as an empty field or a single character, only
		// shows a hint and sends nothing; the contact field is not checked and may be empty.
		if (comment.length() < 2) {
			showHint("请填写反馈内容呀！",
					R.drawable.icon_path_failure_red);
		} else {
			RequestParams params = new RequestParams();
			params.addBodyParameter("token",
					UserServer.getStirng("token"));
			params.addBodyParameter("comment", comment);
			params.addBodyParameter("comment_contact", comment_contact);
			String MobileInformation = Config.baseInfo(ct);
			// Unlike the other fields, the device info goes in the query string, not the POST
			// body.
			params.addQueryStringParameter("info", MobileInformation);
			// Timeout and cache expiry both come from Config.
			HttpUtils http = new HttpUtils(Config.TIME_OUT);
			http.configCurrentHttpCacheExpiry(Config.CACHE_TIME);
			http.send(HttpRequest.HttpMethod.POST, ApiUrl.USER_FEEDBACK, params,
					new RequestCallBack<String>() {
						@Override
						public void onStart() {
							showRequestDialog();
						}

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							ResultModel result = JsonUtils
									.fromJson(responseInfo.result, ResultModel.class);
							// On the OK status, the server's message is shown, and the activity
							// closes with the slide-right animation.
							if (result.getStatus() == Config.STATUS_CODE_OK) {
								showHint(result.getMessage().toString(),
										R.drawable.icon_presale_step_success);
								finish();
								overridePendingTransition(R.anim.push_right_in,
										R.anim.push_right_out);

							} else if (result.getStatus() == Config.STATUS_TOKEN_FAIL) {
								// On token failure, the server's message is shown and the screen
								// stays open, so the input is kept.
								showHint(result.getMessage().toString(),
										R.drawable.icon_path_failure_red);
							} else if (result.getStatus() == Config.STATUE_FORCED_UPDAT) {
								// 强制更新时不提示
							} else {
								// Any status not matched above gets the generic retry message.
								showHint("未知原因保存失败，请重试",
										R.drawable.icon_path_failure_red);
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							// Network or HTTP errors show the same generic message, and the user
							// can press the button again to resend.
							showHint("未知原因保存失败，请重试",
									R.drawable.icon_path_failure_red);
						}
					});
		}
	}
}
