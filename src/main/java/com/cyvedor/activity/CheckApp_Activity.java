/*
 * Version screen: shows a fixed version string and, on button press, a success dialog. onResume
 * and onPause report page start and end, plus activity resume and pause, to Umeng analytics under
 * mPageName.
 */
package com.cyvedor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.umeng.analytics.MobclickAgent;
import com.cyvedor.base.BaseActivity;
import com.cyvedor.control.TopControl;
import com.cyvedor.vr_game.R;

/**
 * @TODO 程序版本控制介绍
 */
public class CheckApp_Activity extends BaseActivity {

	private TopControl topcontrol;
	private TextView tv_version;
	private Button btn_check_version;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_update_app_activity);

		topcontrol = (TopControl) findViewById(R.id.top_control);
		mPageName = "检查更新";
		topcontrol.setTitleText(mPageName);
		topcontrol.setIvBackVisibility(View.VISIBLE);

		tv_version = (TextView) findViewById(R.id.tv_version);
		btn_check_version = (Button) findViewById(R.id.btn_check_version);

		// The version text is a literal in this class.
		tv_version.setText("当前版本号：Version 2.6.3");

		btn_check_version.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UpdateAlertDiglog();
			}
		});
	}

	private void UpdateAlertDiglog() {
		new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
				.setTitleText("检查完成!").setContentText("当前已是最新版本!").show();
	}

	// 友盟统计
	@Override
	public void onResume() {
		super.onResume();
		// onPageStart here and onPageEnd in onPause must receive the same name, which onCreate
		// sets.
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
