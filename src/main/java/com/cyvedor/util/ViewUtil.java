package com.cyvedor.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.cyvedor.vr_game.R;

public class ViewUtil {

	public static View getSimpleLoadView(Context ct) {
		LayoutInflater layoutInflater = LayoutInflater.from(ct);
		View simpleLoadView = layoutInflater.inflate(R.layout.simpleload_view,
				null);

		return simpleLoadView;
	}

	public static View getLoadFailView(Context ct, View.OnClickListener l) {
		LayoutInflater layoutInflater = LayoutInflater.from(ct);
		View fialview = layoutInflater.inflate(R.layout.loading_fail, null);
		ImageView network_break_img = (ImageView) fialview
				.findViewById(R.id.network_break_img);
		network_break_img.setOnClickListener(l);
		return fialview;
	}


}
