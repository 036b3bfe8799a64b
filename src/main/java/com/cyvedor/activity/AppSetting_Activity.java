/*
 * Settings screen with two switches and a button that asks before clearing cached files. The
 * switches are given fixed states on every create, and the button opens a SweetAlertDialog whose
 * confirm step turns the same dialog into a success notice.
 */
package com.cyvedor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cyvedor.base.BaseActivity;
import com.cyvedor.control.TopControl;
import com.cyvedor.view.SwitchButton;
import com.cyvedor.vr_game.R;

/**
 * @TODO 系统设置
 */
public class AppSetting_Activity extends BaseActivity {
	private TopControl topcontrol;
	private SwitchButton sb_network_set,sb_message_push;	
	
	private Button btn_submit_comment;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appsetting_activity);

		topcontrol = (TopControl) findViewById(R.id.top_control);
		mPageName = "系统设置";
		topcontrol.setTitleText(mPageName);
		topcontrol.setIvBackVisibility(View.VISIBLE);
				
		sb_network_set = (SwitchButton) findViewById(R.id.sb_network_set);
		sb_message_push = (SwitchButton) findViewById(R.id.sb_message_push);
		btn_submit_comment = (Button) findViewById(R.id.btn_submit_comment); 
		 	
		// These states are set in code on each create; nothing in this class reads or saves them.
		sb_message_push.setChecked(true);
		sb_network_set.setChecked(false);
	
		btn_submit_comment.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AlertDialog();
			}
		}); 	
	}
	 
	/**
	 * @方法   AlertDialog
	 * @TODO   提示框
	 * @return void    
	 */
	private void AlertDialog(){
		// Warning-type dialog with both cancel and confirm buttons shown.
		new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
		.setTitleText("确认清除缓存文件吗?")
		.setContentText("缓存文件清除之后，下次加载会消耗流量哦！")
		.setCancelText("暂不清除")
		.setConfirmText("是的，清除")
		.showCancelButton(true)
		.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sDialog) {
				// Cancel only closes the dialog.
				sDialog.dismiss();
			}
		})
		.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sDialog) {
				// The confirm handler reuses the open dialog: it retitles it, hides cancel, drops
				// both listeners and switches the icon to success.
				sDialog.setTitleText("清除完成!")
				.setContentText("")
				.setConfirmText("关闭")
				.showCancelButton(false)
				.setCancelClickListener(null)
				.setConfirmClickListener(null)
				.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
			}
		})
		.show();
	}
}
