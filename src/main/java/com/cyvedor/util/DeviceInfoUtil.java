/*
 * Gathers device facts: memory from ActivityManager, CPU details from /proc and /sys text files,
 * screen size, the wlan0 hardware address, http.agent, IMEI and the active network type. The file,
 * MAC and IMEI readers catch their failures and return a fallback (empty string, NO_MAC or
 * NO_IMEI) instead of throwing. The two file readers share close to release their reader.
 */
package com.cyvedor.util;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;

/**
 * 设备信息: 内存, cpu, 屏幕, mac, UA, IMEI, 网络类型
 */
public class DeviceInfoUtil {

	/** IMEI 读不到时的值 */
	private static final String NO_IMEI = "000000000000000";
	/** MAC 读不到时的值 (Android 6.0起系统也返回此值) */
	private static final String NO_MAC = "02:00:00:00:00:00";

	/** 总内存, 字节 */
	public static long getRamMemory(Context ct) {
		// totalMem is a raw byte count, unlike getAvailMemory, which formats its value for
		// display.
		return getMemoryInfo(ct).totalMem;
	}

	/** 可用内存 */
	public static String getAvailMemory(Context ct) {
		// Returns a human-readable size string, not a number.
		return Formatter.formatFileSize(ct, getMemoryInfo(ct).availMem);
	}

	private static ActivityManager.MemoryInfo getMemoryInfo(Context ct) {
		ActivityManager am = (ActivityManager) ct
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		return mi;
	}

	/** cpu 名称, 取自 /proc/cpuinfo, 读不到时为空串 */
	public static String getCpuName() {
		BufferedReader br = null;
		try {
			br = new BufferedReader(new FileReader("/proc/cpuinfo"));
			String line;
			while ((line = br.readLine()) != null) {
				// Stops at the first line starting with either key, so later lines are never read.
				if (line.startsWith("Hardware") || line.startsWith("model name")) {
					// Keeps the text after the first colon, trimmed: "Hardware : abc" gives "abc".
					return line.substring(line.indexOf(':') + 1).trim();
				}
			}
		} catch (IOException e) {
		} finally {
			close(br);
		}
		// Reached when no line matches or the file cannot be read.
		return "";
	}

	public static int getNumCores() {
		return Runtime.getRuntime().availableProcessors();
	}

	/** 宽*高 */
	public static String getScreenResolution(Context ct) {
		DisplayMetrics dm = ct.getResources().getDisplayMetrics();
		// Width first, for example 1080*1920; the metrics follow the current orientation.
		return dm.widthPixels + "*" + dm.heightPixels;
	}

	/** cpu 最低频率 (KHz), 读不到时为空串 */
	public static String getMinCpuFreq() {
		BufferedReader br = null;
		try {
			br = new BufferedReader(new FileReader(
					"/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq"));
			// Only the first line is read and trimmed; an empty file gives the empty string below.
			String line = br.readLine();
			if (line != null) {
				return line.trim();
			}
		} catch (IOException e) {
		} finally {
			close(br);
		}
		return "";
	}

	/** wlan0 的 MAC 地址 */
	public static String getMac() {
		try {
			NetworkInterface ni = NetworkInterface.getByName("wlan0");
			// getByName gives null when there is no wlan0, and getHardwareAddress can give null;
			// both end at NO_MAC.
			byte[] mac = ni == null ? null : ni.getHardwareAddress();
			if (mac != null) {
				StringBuilder sb = new StringBuilder();
				for (byte b : mac) {
					if (sb.length() > 0) {
						sb.append(':');
					}
					// %02x on a signed byte prints its unsigned bits, so -1 prints ff and 10
					// prints 0a.
					sb.append(String.format("%02x", b));
				}
				return sb.toString();
			}
		} catch (Exception e) {
		}
		// Reached on a missing interface or address, or on any exception thrown while reading it.
		return NO_MAC;
	}

	public static String getUserAgent() {
		// May be null when the property is not set.
		return System.getProperty("http.agent");
	}

	/**
	 * 需要 READ_PHONE_STATE; Android 10 起普通应用读取会抛 SecurityException, 都返回 NO_IMEI
	 */
	@SuppressWarnings("deprecation")
	public static String GetImei(Context ct) {
		// Checked first, so without READ_PHONE_STATE the telephony call is skipped.
		if (ct.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
			try {
				TelephonyManager tm = (TelephonyManager) ct
						.getSystemService(Context.TELEPHONY_SERVICE);
				// getDeviceId can return null, which also falls through to NO_IMEI.
				String imei = tm.getDeviceId();
				if (imei != null) {
					return imei;
				}
			} catch (SecurityException e) {
			}
		}
		return NO_IMEI;
	}

	/** 当前网络类型 (WIFI, MOBILE...), 无网络时为 none */
	@SuppressWarnings("deprecation")
	public static String GetNetWork(Context ct) {
		ConnectivityManager cm = (ConnectivityManager) ct
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info == null ? "none" : info.getTypeName();
	}

	/**
	 * Close errors are ignored, since the value has already been read.
	 */
	private static void close(BufferedReader br) {
		if (br != null) {
			try {
				br.close();
			} catch (IOException e) {
			}
		}
	}
}
