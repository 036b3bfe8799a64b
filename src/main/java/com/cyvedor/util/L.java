/*
 * v, d, i, w and e all go through print, which writes to Android Log under tag VR_GAME only when
 * Config.DEBUG is true. writeLogs separately appends lines to a per-day file under
 * Config.LOGS_DIR. Both methods are synchronized on the class, so concurrent calls cannot
 * interleave their output.
 */
package com.cyvedor.util;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class L {

	private final static String TAG = "VR_GAME";

	public static final String PERSIST_PATH = Config.LOGS_DIR + File.separator
			+ "log";

	/**
	 * 纯粹输出，用于测试打印数据
	 * 
	 * @param log
	 */
	public static void p(String log) {
		// When Config.DEBUG is true, the text goes to standard output and also through d, so it
		// appears twice.
		if (Config.DEBUG)
			System.out.println(log);
		d(log);
	}

	/**
	 * 打印VERBOSE类型的日志
	 * 
	 * @param text
	 *            需要打印的日志
	 */
	public static void v(String text) {
		print(text, Log.VERBOSE);
	}

	/***
	 * 打印DEBUG类型的日志
	 * 
	 * @param text
	 *            需要打印的日志
	 */
	public static void d(String text) {
		print(text, Log.DEBUG);
	}

	/***
	 * 打印INFO类型的日志
	 * 
	 * @param text
	 *            需要打印的日志
	 */
	public static void i(String text) {
		print(text, Log.INFO);
	}

	/**
	 * 打印一般警告类型的日志
	 * 
	 * @param text
	 *            需要打印的日志
	 */
	public static void w(String text) {
		print(text, Log.WARN);
	}

	/**
	 * 打印一般error类型的日志
	 * 
	 * @param text
	 *            需要打印的日志
	 */
	public static void e(String text) {
		print(text, Log.ERROR);
	}

	/**
	 * 打印一般error类型的日志
	 * 
	 * @param text
	 *            需要打印的日志
	 * @param throwable
	 *            异常信息
	 */
	public static void e(String text, Throwable throwable) {
		// Logs the message line first, then one ERROR line for each stack frame. Causes are not
		// followed.
		print(text + "#message:" + throwable.getMessage(), Log.ERROR);
		StackTraceElement[] elements = throwable.getStackTrace();
		for (StackTraceElement el : elements)
			print(el.toString(), Log.ERROR);

	}

	/**
	 * 格式化输出日志
	 * 
	 * @param text
	 *            需要打印的日志
	 * @param level
	 *            日志等级
	 */
	private static synchronized void print(String text, int level) {
		// Text that Utils.isEmpty treats as empty is dropped before any level check.
		if (Utils.isEmpty(text))
			return;

		if (Config.DEBUG) {
			// A level other than the five handled here prints nothing.
			switch (level) {
			case Log.VERBOSE:
				Log.v(TAG, text);
				break;
			case Log.DEBUG:
				Log.d(TAG, text);
				break;
			case Log.INFO:
				Log.i(TAG, text);
				break;
			case Log.WARN:
				Log.w(TAG, text);
				break;
			case Log.ERROR:
				Log.e(TAG, text);
				break;
			}
		}

	}

	/**
	 * 写入日志文件到磁盘
	 * 
	 * @param text
	 *            日志体
	 * @param level
	 *            日志等级
	 */
	public static synchronized void writeLogs(String text, int level) {
		// Each line is [HH:mm:ss][LEVEL] plus a tab, then the text and CRLF. An unknown level gets
		// no level tag. This method checks neither Config.DEBUG nor Config.PERSISTLOG.
		StringBuilder sb = new StringBuilder();
		sb.append("[" + DateUtil.toTime(System.currentTimeMillis(), "HH:mm:ss")
				+ "]");
		switch (level) {
		case Log.VERBOSE:
			sb.append("[VERBOSE]\t");
			break;
		case Log.DEBUG:
			sb.append("[DEBUG]\t");
			break;
		case Log.INFO:
			sb.append("[INFO ]\t");
			break;
		case Log.WARN:
			sb.append("[WARN ]\t");
			break;
		case Log.ERROR:
			sb.append("[ERROR]\t");
			break;
		}

		RandomAccessFile raf = null;
		try {
			// One file per day: PERSIST_PATH plus an underscore and the yyyy-MM-dd date.
			// createNewFile throws if the logs directory does not exist, and that error is only
			// printed.
			String myPersist = PERSIST_PATH + "_"
					+ DateUtil.toTime(System.currentTimeMillis(), "yyyy-MM-dd");
			File log = new File(myPersist);
			if (!log.exists())
				log.createNewFile();
			raf = new RandomAccessFile(myPersist, "rw");
			// Seeking to the current length makes the write an append.
			raf.seek(raf.length());
			raf.write((sb.toString() + text + "\r\n").getBytes("UTF-8"));

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (raf != null) {
				try {
					raf.close();
				} catch (IOException e) {
				}
			}
		}

	}
}
