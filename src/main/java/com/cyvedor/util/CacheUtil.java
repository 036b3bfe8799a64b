/*
 * Stores objects as Java-serialized files in Config.CACHE_DIR, named by key plus .dat, and reads
 * them back by the same key. readCache returns null on any failure, and hasCache builds on that. A
 * missing file, a corrupt file, a rejected class and a stored null all look like no cache.
 */
package com.cyvedor.util;

import com.cyvedor.entity.ChannelItem_Entity;
import com.cyvedor.entity.DownLoad_Entity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 缓存文件流存储
 */
public class CacheUtil {

	/** 缓存目录别的应用也能写，只还原缓存里存的类型：频道和下载的列表 */
	private static final List<String> CACHED_TYPES = Arrays.asList(ArrayList.class.getName(),
			ChannelItem_Entity.class.getName(), DownLoad_Entity.class.getName());

	/**
	 * Overwrites any earlier file for this key. The cache directory must already exist. Any
	 * failure, including an object that cannot be serialized, is only printed.
	 */
	public static void writeCache(String fileName, Object obj) {
		try (OutputStream outputStream = new FileOutputStream(Config.CACHE_DIR
					+ "/" + fileName + ".dat");
				ObjectOutputStream objectOut = new ObjectOutputStream(outputStream)) {
			objectOut.writeObject(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Object readCache(String id) {
		Object obj = null;
		try (InputStream inputStream = new FileInputStream(Config.CACHE_DIR
					+ "/" + id + ".dat");
				ObjectInputStream objectIn = new ObjectInputStream(inputStream) {
					@Override
					protected Class<?> resolveClass(ObjectStreamClass desc)
							throws IOException, ClassNotFoundException {
						// resolveClass runs for every class descriptor in the stream. A file that
						// names any class outside CACHED_TYPES stops with an exception, and
						// readCache then returns null.
						if (!CACHED_TYPES.contains(desc.getName())) {
							throw new InvalidClassException(desc.getName(), "not a cached type");
						}
						return super.resolveClass(desc);
					}
				}) {
			obj = objectIn.readObject();
		} catch (Exception e) {
		}
		return obj;
	}

	public static void removeCache(String id) {
		try {
			File file = new File(Config.CACHE_DIR + "/" + id + ".dat");
			// The result of delete is ignored, so removing an absent key does nothing.
			file.delete();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Deserializes the whole file just to test whether it exists.
	 */
	public static boolean hasCache(String key){
		return readCache(key) != null;
	}
}
