/*
 * Wraps one Activity to show its transient UI: a custom centered toast, a tip dialog, and a
 * full-screen BottomDialog popup. Showing the popup dims the activity window to alpha 0.5 through
 * backgroundAlpha. The menuDismissListener attached to each popup restores alpha 1 when it closes,
 * whether it is closed by its own touch handler or by menuDialogDismiss. The tip dialog and popup
 * are kept in fields so that later calls can close them.
 */
package com.cyvedor.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvedor.vr_game.R;

public class PublicDialog  {
	protected AlertDialog tDialog = null;
	protected Dialog mDialog = null;
	protected BottomDialog menuWindow;
	private Activity act;
	
	public PublicDialog(Activity act) {
		this.act = act;
	}

	/**
	 * Inflates toast_normal, puts res (a drawable resource id) into its icon and hintStr into its
	 * text, then shows it centered for the short duration.
	 */
	public void showHint(String hintStr,int res) {

		@SuppressWarnings("static-access")
		View view = ((LayoutInflater) act.getSystemService(act
				.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.toast_normal,
				null);
		TextView txtInfo = (TextView) view.findViewById(R.id.txt_info);
		ImageView ivIcon = (ImageView) view.findViewById(R.id.toast_icon);
		ivIcon.setImageResource(res);
		txtInfo.setText(hintStr);
		Toast toast = new Toast(act);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(view);
		toast.show();
	}

	/**
	 * 设置添加屏幕的背景透明度
	 * 
	 * @param bgAlpha
	 *            屏幕透明度0.0-1.0 1表示完全不透明
	 */
	@SuppressWarnings("deprecation")
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = act.getWindow().getAttributes();
		act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		lp.alpha = bgAlpha; // 0.0-1.0
		act.getWindow().setAttributes(lp);
	}
	/**
	 * TODO 执行重新登录逻辑
	 */
	public void reLogin() {

	}
	public void showTipDialog(String msg, String closeStr) {
		// Closing the previous tip first means tDialog refers to at most one open tip dialog.
		if(tDialog != null){
			tDialog.dismiss();
			tDialog = null;
		}
		tDialog = TipDialog.creatRequestDialog(act, msg, closeStr);
		// The close listener is set on the static TipDialog.txtclose after creation, so it acts on
		// whatever view that field holds once creatRequestDialog returns.
		TipDialog.txtclose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tDialog.dismiss();
			}
		});
	}
	
	public void showBottomDialog(View view) {
		this.backgroundAlpha(0.5f);
		menuWindow = new BottomDialog(act);
		menuWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		menuWindow.setOnDismissListener(new menuDismissListener());
	}
	public void showBottomDialog(View view,boolean type) {
		this.backgroundAlpha(0.5f);
		// true picks the constructor with the half-transparent #55000000 background, and false
		// picks the fully transparent one.
		if(type){
			menuWindow = new BottomDialog(act,type);
		}else{
			menuWindow = new BottomDialog(act);
		}
		
		menuWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		menuWindow.setOnDismissListener(new menuDismissListener());
	}

	public class menuDismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}
	}

	/**
	 * Returns null until a showBottomDialog call has created a popup.
	 */
	public BottomDialog getmenuWindow() {
		return menuWindow;
	}

	public void showRequestDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		}

	}
	public void dismiss(){
		if(mDialog != null && mDialog.isShowing()){
			mDialog.dismiss();
		}
	}
	public void menuDialogDismiss(){
		if(menuWindow != null && menuWindow.isShowing()){
			menuWindow.dismiss();
		}
	}
}
