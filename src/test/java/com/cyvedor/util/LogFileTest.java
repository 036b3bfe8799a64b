/*
 * Writes one INFO entry through L.writeLogs and reads back the day's file, L.PERSIST_PATH plus "_"
 * and the date as yyyy-MM-dd, as UTF-8. The Chinese text must end the file intact, after the level
 * tag and a tab, followed by CRLF.
 */
package com.cyvedor.util;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.util.Log;

/** The day's log file of L.writeLogs. */
@RunWith(RobolectricTestRunner.class)
public class LogFileTest {

	@Test
	public void chineseTextIsWrittenReadably() throws IOException {
		new File(Config.LOGS_DIR).mkdirs();
		L.writeLogs("下载完成", Log.INFO);
		File log = new File(L.PERSIST_PATH + "_" + DateUtil.toTime(System.currentTimeMillis(), "yyyy-MM-dd"));
		String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
		assertTrue(text, text.endsWith("[INFO ]\t下载完成\r\n"));
	}
}
