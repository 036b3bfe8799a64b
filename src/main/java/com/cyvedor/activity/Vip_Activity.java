/*
 * Shows the VIP recharge layout and sets up its top bar with the page title and a visible back
 * icon.
 */
package com.cyvedor.activity;

import android.os.Bundle;
import android.view.View;

import com.cyvedor.base.BaseActivity;
import com.cyvedor.control.TopControl;
import com.cyvedor.vr_game.R;

/**
 * 充值会员VIP
 */
public class Vip_Activity extends BaseActivity {
	private TopControl topcontrol;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vippage_activity);

		topcontrol = (TopControl) findViewById(R.id.top_control);
		// mPageName is inherited from BaseActivity; it is set here before it is shown as the
		// title.
		mPageName = "充值VIP";
		topcontrol.setTitleText(mPageName);
		topcontrol.setIvBackVisibility(View.VISIBLE);
	}
}
