/*
 * Formats epoch milliseconds with a caller's pattern in the default locale and time zone;
 * getNowDate applies a fixed pattern to the current clock.
 */
package com.cyvedor.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

	/** 毫秒时间按格式转成字符串 */
	public static String toTime(long time, String pattern) {
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
	}

	/** 当前时间 yyyy-MM-dd HH:mm:ss */
	public static String getNowDate() {
		return toTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
	}
}
