/*
 * Base fragment with the same helpers as the activity base: a bottom toast, a tip dialog, and a
 * bottom popup that dims the host window. All of these work through getActivity(), so they need
 * the fragment to be attached. A flag records the first time the fragment is both visible and
 * hinted visible.
 */
package com.cyvedor.base;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvedor.dialog.BottomDialog;
import com.cyvedor.dialog.TipDialog;
import com.cyvedor.util.ScreenUtil;
import com.cyvedor.vr_game.R;

/**
 * Fragment的基类，统一Fragment的一些行为。
 */

public class BaseFragment extends Fragment{
	protected AlertDialog tDialog = null;
	/**
	 * Static and separate from BaseActivity's toast; it is created with the first host activity's
	 * context and keeps that reference.
	 */
	private static Toast toast;// 提示框
	protected BottomDialog menuWindow;

	protected AlertDialog multiDialog = null;
	protected void showHint(String hintStr,int res) {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.toast_normal, null);
		TextView txtInfo = (TextView) view.findViewById(R.id.txt_info);
		ImageView ivIcon = (ImageView)view.findViewById(R.id.toast_icon);
		ivIcon.setImageResource(res);
		txtInfo.setText(hintStr);
		if (toast != null) {
			toast.setGravity(Gravity.BOTTOM, 0, ScreenUtil.getInstants().dip2px(getActivity(), 55));
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(view);
			toast.show();
		} else {
			toast = new Toast(getActivity());
			toast.setGravity(Gravity.BOTTOM, 0, ScreenUtil.getInstants().dip2px(getActivity(), 55));
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(view);
			toast.show();
		}
	}
	protected void reLogin(){

	}
	protected void showTipDialog(String msg, String closeStr) {
		if (tDialog != null) {
			tDialog.dismiss();
			tDialog = null;
		}
		// Any previous tip dialog is dismissed first, so only one is held in tDialog.
		tDialog = TipDialog.creatRequestDialog(getActivity(), msg, closeStr);
		TipDialog.txtclose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses whatever tDialog holds when the close view is tapped.
				tDialog.dismiss();
			}
		});
	}

	/**
	 * Empty hooks that subclasses may override.
	 */
	protected void showRequestDialog(){

	}
	protected void hideRequestDialog(){

	}
	//底部弹出框
	protected void showBottomDialog(View view){
		backgroundAlpha((float) 0.5);
		menuWindow = new BottomDialog(getActivity());

		//显示窗口
		menuWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER, 0, 0); //设置layout在PopupWindow中显示的位置
		menuWindow.setOnDismissListener(new menuDismissListener());
	}
	//消失监听
	public class menuDismissListener implements PopupWindow.OnDismissListener{

		@Override
		public void onDismiss() {
			backgroundAlpha((float)1);
		}

	}
	//设置蒙版透明度
	public void backgroundAlpha(float bgAlpha)
	{
		// Changes the host activity's window opacity, using the same rules as
		// BaseActivity.backgroundAlpha.
		WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		lp.alpha = bgAlpha;
		getActivity().getWindow().setAttributes(lp);

	}

	public View getLoadingFailView(Context ct, View.OnClickListener click){
		View TempFailview = LayoutInflater.from(ct).inflate(R.layout.not_network_fail, null);
		ImageView  network_break_img = (ImageView)TempFailview.findViewById(R.id.network_break_img);
		TextView  network_break_tv= (TextView)TempFailview.findViewById(R.id.network_break_tv);
		network_break_img.setOnClickListener(click);/// 点击重试
		network_break_tv.setOnClickListener(click);/// 点击重试
		return TempFailview;
	}

	public View getLoadingView(Context ct, View.OnClickListener click){
		return LayoutInflater.from(ct).inflate(R.layout.loading_fail, null);
	}



	//fragment 刷新
	private boolean mHasLoadedOnce = false;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		//可见，并且没有加载过
		if (this.isVisible() && isVisibleToUser && !mHasLoadedOnce) {
			mHasLoadedOnce = true;
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Forces a hint of true for every fragment, including ones not shown in a pager, before
		// the superclass handles activity creation.
		setUserVisibleHint(true);
		super.onActivityCreated(savedInstanceState);
	}
}
