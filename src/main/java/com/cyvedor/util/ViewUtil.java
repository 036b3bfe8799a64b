/*
 * Inflates the loading view and the load-failure view without a parent, so layout parameters on
 * each layout's root are not applied. The failure view passes clicks on its network image to the
 * given listener.
 */
package com.cyvedor.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.cyvedor.vr_game.R;

public class ViewUtil {

	public static View getSimpleLoadView(Context ct) {
		return LayoutInflater.from(ct).inflate(R.layout.simpleload_view, null);
	}

	public static View getLoadFailView(Context ct, View.OnClickListener l) {
		View fialview = LayoutInflater.from(ct).inflate(R.layout.loading_fail, null);
		ImageView network_break_img = (ImageView) fialview
				.findViewById(R.id.network_break_img);
		network_break_img.setOnClickListener(l);
		return fialview;
	}


}
