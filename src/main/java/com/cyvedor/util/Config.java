/*
 * Holds app-wide settings as static fields: storage directories under external storage, the server
 * base URL, HTTP header names with default values, timeouts, status codes, and device facts.
 * instantiate fills in the device facts lazily. Most fields are public and non-final, so other
 * code can change them at run time. baseInfo calls instantiate first and then formats the device
 * facts as text.
 */
package com.cyvedor.util;

import android.content.Context;

import java.io.File;

public class Config {

	/**
	 * APP_NAME feeds EXTERNAL_DIR, which in turn feeds the directory fields below. These must stay
	 * declared in this order because static fields initialise in textual order.
	 */
	public static String APP_NAME = "VrGame";

	/** 是否测试调试 */
	public static boolean DEBUG = false;

	/**
	 * LOG日志持久化
	 */
	public static boolean PERSISTLOG = false;

	/** 外部存储目录 **/
	public static String EXTERNAL_DIR = Utils.getExternalStoragePath()
			+ File.separator + APP_NAME;

	/** 缓存目录 **/
	public static String CACHE_DIR = EXTERNAL_DIR + File.separator + "cache";

	/** 图片存储目录 **/
	public static String IMAGE_DIR = EXTERNAL_DIR + File.separator + "image";

	/** 日志存储目录 **/
	public static String LOGS_DIR = EXTERNAL_DIR + File.separator + "logs";

	/** Temp存储目录 **/
	public static String TEMP_DIR = EXTERNAL_DIR + File.separator + "temp";

	/** cpu */
	public static String CPUNAME = null;
	/**
	 * CPU facts stay null until instantiate runs.
	 */
	public static String CPUCORE = null;
	public static String MINCPUFREQ = null;
	/** 手机与分辨率 **/
	public static String SCREEN_SIZE = null;
	public static String FREEMEMORY_SIZE = null;
	public static String MAXMEMORY_SIZE = null;
	public static String IMEI = null;
	/** UA **/
	public static String UA = null;
	// 网络类型
	public static String NETWORK_TYPE = null;
	public static String MOBILENUM = null;
	public static String MACADDR = null;

	/**
	 * 缺省 HTTP Header Cyvedor-Version
	 */
	public static final String XY_VERSION = "CYVEDOR-VERSION";
	public static final String XY_VALUE_VERSION = "2.6.3";
	/**
	 * 缺省 HTTP Header Cyvedor-PublishId
	 */
	public static final String XY_PUBLISHID = "CYVEDOR-PUBLISHID";
	public static final String XY_VALUE_PUBLISHID = "ADMIN@VRGAME";
	/**
	 * 缺省 HTTP Header Cyvedor-IMEI
	 */
	public static final String XY_IMEI = "CYVEDOR-IMEI";
	public static final String XY_NETWORKTYPE = "CYVEDOR-NETWORKTYPE";
	public static final String XY_UA = "CYVEDOR-UA";

	/** 游戏渠道列表圆形框 */
	public static String PUBLIC_GAME_CHANNEL_CIRCLE = "publicGameChannelCircle";
	public static String PUBLIC_GAME_LOAD_CIRCLE = "publicGameLoadCircle";
	// 文件缓存
	public static String TEMP_IMAGE = TEMP_DIR + File.separator
			+ "tmp_userfaceImg.jpg";
	/**
	 * Read once, at class load, from the cyvedor.apiurl system property, falling back to the
	 * built-in default. ApiUrl copies it into its own constants when ApiUrl loads.
	 */
	public static String APIURL = System.getProperty("cyvedor.apiurl", "http://api.appserver.example/");

	public static int TIME_OUT = 5000;// 超时时间
	public static int CACHE_TIME = 10000;// 缓存时间
	/** 返回自定义码 */
	public static int STATUE_FORCED_UPDAT = 10; // 强制升级
	public static int STATUS_CODE_OK = 200;// 请求成功
	public static int STATUS_TOKEN_FAIL = 100;// TOKEN验证失败

	/**
	 * Fills each device field only while it is null. The first call does the queries, and later
	 * calls skip fields that are already set. A query that returned null is tried again on the
	 * next call. MOBILENUM is never set here.
	 */
	public static void instantiate(Context ct) {
		if (MAXMEMORY_SIZE == null) {
			
			// Concatenating with an empty string turns the result into text; the core count below
			// gets the same treatment.
			MAXMEMORY_SIZE=DeviceInfoUtil.getRamMemory(ct)+"";
		}
		if (FREEMEMORY_SIZE == null) {
			FREEMEMORY_SIZE = DeviceInfoUtil.getAvailMemory(ct);
		}
		if (CPUNAME == null) {
			CPUNAME = DeviceInfoUtil.getCpuName();
		}
		if (CPUCORE == null) {
			CPUCORE = DeviceInfoUtil.getNumCores()+"";
		}
		if (SCREEN_SIZE == null) {
			SCREEN_SIZE = DeviceInfoUtil.getScreenResolution(ct);
		}
		if (MINCPUFREQ == null) {
			MINCPUFREQ = DeviceInfoUtil.getMinCpuFreq();
		}
		if (MACADDR == null) {
			MACADDR = DeviceInfoUtil.getMac();
		}
		if (UA == null) {

			UA = DeviceInfoUtil.getUserAgent();

		}
		if (IMEI == null) {
			IMEI = DeviceInfoUtil.GetImei(ct);

		}
		if (NETWORK_TYPE == null) {
			NETWORK_TYPE = DeviceInfoUtil.GetNetWork(ct);

		}
	}

	/**
	 * Output is one KEY=value pair per line, separated by CRLF, starting with IMEI and then
	 * MACADDR. NETWORK_TYPE is collected but not included. Fields that are still null print as the
	 * word null.
	 */
	public static String baseInfo(Context ct) {
		instantiate(ct);
		return "IMEI=" + IMEI + "\r\nMACADDR=" + MACADDR + "\r\nCPUNAME="
				+ CPUNAME + "\r\nCPUCORE=" + CPUCORE + "\r\nMAXMEMORY_SIZE="
				+ MAXMEMORY_SIZE + "\r\nFREEMEMORY_SIZE=" + FREEMEMORY_SIZE
				+ "\r\nMINCPUFREQ=" + MINCPUFREQ + "\r\nSCREEN_SIZE="
				+ SCREEN_SIZE + "\r\nMOBILENUM=" + MOBILENUM + "\r\nUA=" + UA
				+ "\r\n";
	}

}
