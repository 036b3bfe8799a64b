/*
 * Shows three like widgets, each paired with a text label. onCreate connects each widget to its
 * label through bind and keeps the widgets in fields. Two buttons then call Like or UnLike on each
 * of the three widgets in turn.
 */
package com.cyvedor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyvedor.base.BaseActivity;
import com.cyvedor.view.ThumbUpView;
import com.cyvedor.view.ThumbUpView.OnThumbUp;
import com.cyvedor.vr_game.R;

/**
 * Like demo: three ThumbUpViews, each with a text showing its state, and two buttons that like
 * or unlike all of them.
 */
public class DianZhan extends BaseActivity {

	private ThumbUpView tpv1, tpv2, tpv3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		tpv1 = bind(R.id.tpv1, R.id.tv1);
		tpv2 = bind(R.id.tpv2, R.id.tv2);
		tpv3 = bind(R.id.tpv3, R.id.tv3);

		findViewById(R.id.btn_all_like).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				tpv1.Like();
				tpv2.Like();
				tpv3.Like();
			}
		});
		findViewById(R.id.btn_all_unlike).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				tpv1.UnLike();
				tpv2.UnLike();
				tpv3.UnLike();
			}
		});
	}

	/**
	 * Finds the widget and its label and sets the label to the not-liked text before any callback
	 * arrives. It returns the widget so that onCreate can keep it for the two button handlers.
	 */
	private ThumbUpView bind(int tpvId, int tvId) {
		ThumbUpView tpv = (ThumbUpView) findViewById(tpvId);
		// final because the anonymous OnThumbUp callback below captures it and rewrites it on each
		// state report.
		final TextView tv = (TextView) findViewById(tvId);
		tv.setText("未赞");
		tpv.setOnThumbUp(new OnThumbUp() {
			@Override
			public void like(boolean like) {
				tv.setText(like ? "已赞" : "未赞");
			}
		});
		return tpv;
	}
}
