/*
 * Helpers for external storage directories, empty checks on strings and collections, and hiding
 * the soft keyboard.
 */
package com.cyvedor.util;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.util.Collection;

public class Utils {

	/**
	 * 创建Config中的外部存储目录
	 */
	public static void initExternalDir(boolean create) {
		// With false nothing is created; mkdirs also creates missing parents and just returns
		// false when a directory exists.
		if (create) {
			new File(Config.EXTERNAL_DIR).mkdirs();
			new File(Config.CACHE_DIR).mkdirs();
			new File(Config.IMAGE_DIR).mkdirs();
			new File(Config.LOGS_DIR).mkdirs();
			new File(Config.TEMP_DIR).mkdirs();
		}
	}

	/** 外部存储根目录 */
	public static String getExternalStoragePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public static boolean isEmpty(String str) {
		// Null and zero length both count as empty; whitespace-only text does not.
		return str == null || str.length() == 0;
	}

	public static boolean isEmpty(Collection<?> list) {
		return list == null || list.isEmpty();
	}

	/** 隐藏软键盘 */
	public static void hideSoftInput(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the view's window token, so the view must be attached to a window for the keyboard
		// to close.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
