/*
 * A title bar view that inflates control_top into itself, binds its child views through xUtils
 * injection and exposes setters for the title, the back and right icons, and text buttons on the
 * left and right. By default a tap on back finishes the host Activity with a slide-out animation,
 * and callers can put their own listeners in place of the back or right handlers. Setters must run
 * after construction, since the injected fields are filled in init.
 */
package com.cyvedor.control;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyvedor.vr_game.R;

public class TopControl extends FrameLayout {

	/**
	 * -1 selects the default back behaviour, and setIvLeftClick stores the caller's value, so any
	 * other value turns that behaviour off.
	 */
	private int type=-1;
	public TopControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TopControl(Context context) {
		super(context);
		init();
	}


	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.control_top, this);
		// Injection must follow inflation, because the annotated fields and the click handler are
		// looked up among the views that were just inflated.
		ViewUtils.inject(this);
	}

	@OnClick(R.id.iv_back)
	private void back(View v) {
		// The context is cast to Activity, so this control must be inside an Activity context
		// whenever the default back action runs.
		if(-1==type){
			((Activity) getContext()).finish();
			((Activity)getContext()).overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
		}
	}

	@ViewInject(R.id.txt_title)
	private TextView txtTitle;

	public void setTitleText(String title) {
		txtTitle.setText(title);
	}

	@ViewInject(R.id.iv_back)
	private ImageView ivBack;

	public void setIvBackVisibility(int visibility) {
		ivBack.setVisibility(visibility);
	}

	public void setIvBackIcon(int resId) {
		ivBack.setImageResource(resId);
	}
	
	public void setIvBackgroudColor(int resId){
		ivBack.setBackgroundColor(resId);
	}

	/**
	 * A listener set on iv_back takes the place of the one that the injected back handler runs
	 * through, so back() no longer runs for taps.
	 */
	public void setIvBackClick(View.OnClickListener listener) {
		ivBack.setOnClickListener(listener);
	}

	@ViewInject(R.id.iv_right)
	private ImageView ivRight;

	public void setIvRightVisibility(int visibility) {
		ivRight.setVisibility(visibility);
	}

	@ViewInject(R.id.iv_leftimg)
	private ImageView iv_leftimg;

	/**
	 * Setting an image also makes the left image visible.
	 */
	public void setIvLeftImg(int LeftId) {
		iv_leftimg.setImageResource(LeftId);
		iv_leftimg.setVisibility(View.VISIBLE);
	}

	public void setIvRightIcon(int resId) {
		ivRight.setImageResource(resId);
	}

	public void setIvRightClick(View.OnClickListener listener) {
		ivRight.setOnClickListener(listener);
	}

	@ViewInject(R.id.txt_right)
	private TextView txtRight;

	public void setTxtRightVisibility(int visibility) {
		txtRight.setVisibility(visibility);
	}

	public void setTxtRightStr(String content) {
		txtRight.setText(content);
	}

	public void setTxtRightClick(View.OnClickListener listener) {
		txtRight.setOnClickListener(listener);
	}

	public void setIvLeftClick(View.OnClickListener listener, int type) {
		this.type = type;
		ivBack.setOnClickListener(listener);
	}

	@ViewInject(R.id.txt_left)
	private TextView txtLeft;

	/**
	 * Showing left text hides the back icon, so the left slot switches from an image to text.
	 */
	public void setTxtLeftStr(String content) {
		ivBack.setVisibility(View.GONE);
		txtLeft.setVisibility(View.VISIBLE);
		txtLeft.setText(content);
	}

	public void setTxtLeftClick(View.OnClickListener listener) {
		txtLeft.setOnClickListener(listener);
	}

	public void setTxtRightColor(int color) {
		txtRight.setTextColor(color);
	}
	
	public void setTxtLeftColor(int color) {
		txtLeft.setTextColor(color);
	}
	
	@ViewInject(R.id.rl_main)
	private RelativeLayout rl_main;
	@ViewInject(R.id.rl_out_main)
	private RelativeLayout rl_out_main;
	
	/**
	 * mutate gives each background its own drawable state, so the alpha, from 0 to 255, does not
	 * change other views that share the same drawable. Both layouts must have a background, or
	 * getBackground returns null.
	 */
	public void setAlpha(int alpha) {
		rl_main.getBackground().mutate().setAlpha(alpha);
		rl_out_main.getBackground().mutate().setAlpha(alpha);
	}

}
