package com.cyvedor.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * 缓存文件流存储
 */
public class CacheUtil {

	public static void writeCache(String fileName, Object obj) {
		try {
			OutputStream outputStream = new FileOutputStream(Config.CACHE_DIR
					+ "/" + fileName + ".dat");
			ObjectOutputStream outputStream2 = new ObjectOutputStream(outputStream);
			outputStream2.writeObject(obj);
			outputStream2.close();
			outputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Object readCache(String id) {
		Object obj = null;
		try {
			InputStream inputStream = new FileInputStream(Config.CACHE_DIR
					+ "/" + id + ".dat");
			ObjectInputStream inputStream2 = new ObjectInputStream(inputStream);
			obj = inputStream2.readObject();

			inputStream2.close();
			inputStream.close();
		} catch (Exception e) {
		}
		return obj;
	}

	public static void removeCache(String id) {
		try {
			File file = new File(Config.CACHE_DIR + "/" + id + ".dat");
			file.delete();
		} catch (Exception e) {
		}
	}
	
	public static boolean hasCache(String key){
		boolean  isHasCache = readCache(key)!=null ? true:false;
		return  isHasCache;
	}
}
