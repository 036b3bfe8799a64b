/*
 * Plays a frame animation set as an ImageView background. onCreate attaches people_anim and keeps
 * the drawable, onStart starts it and onStop stops it, so it runs only while the activity is
 * visible.
 */
package com.cyvedor.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.cyvedor.base.BaseActivity;
import com.cyvedor.vr_game.R;

/**
 * Plays the people_anim frame animation.
 */
public class Load_anim_test extends BaseActivity {

	private AnimationDrawable anim;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.anim_test);
		ImageView cool_view = (ImageView) findViewById(R.id.cool_view);
		cool_view.setBackgroundResource(R.anim.people_anim);
		// The cast assumes the resource is an animation list; getBackground returns the drawable
		// just set above.
		anim = (AnimationDrawable) cool_view.getBackground();
	}

	@Override
	protected void onStart() {
		super.onStart();
		anim.start();
	}

	@Override
	protected void onStop() {
		super.onStop();
		anim.stop();
	}
}
