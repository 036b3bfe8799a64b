/*
 * Converts dp to pixels through a lazily created singleton.
 */
package com.cyvedor.util;

import android.content.Context;

public class ScreenUtil {

	private static ScreenUtil instance;

	public static ScreenUtil getInstants() {
		if (instance == null) {
			instance = new ScreenUtil();
		}
		return instance;
	}

	/** dp 转 px */
	public int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to nearest before the cast: 3dp at density 1.5 is 4.5, plus 0.5 gives
		// 5.
		return (int) (dpValue * scale + 0.5f);
	}
}
