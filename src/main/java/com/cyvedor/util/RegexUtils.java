/*
 * Checks mobile numbers by regex; a null argument makes Pattern.matches throw
 * NullPointerException.
 */
package com.cyvedor.util;

import java.util.regex.Pattern;

public class RegexUtils {

	/** 手机号: 1开头的11位数字 */
	public static boolean checkMobile(String mobile) {
		return Pattern.matches("^1\\d{10}$", mobile);
	}
}
