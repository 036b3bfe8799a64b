/*
 * Stores and reads a list of DownLoad_Entity under the single key Config.PUBLIC_GAME_LOAD_CIRCLE
 * through CacheUtil, and hands single downloads to Android's DownloadManager. getCacheContent
 * checks isHasCache first and returns null when nothing is stored. SaveCache removes the old entry
 * before it writes the new one.
 */
package com.cyvedor.control;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.cyvedor.entity.DownLoad_Entity;
import com.cyvedor.util.CacheUtil;
import com.cyvedor.util.Config;

import java.io.File;
import java.util.List;

/**
 * 下载列表缓存管理器
 */
public class DownLoadCacher {
	/**
	 * 获取缓存内容
	 * 
	 * @return 缓存内容
	 */
	public static List<DownLoad_Entity> getCacheContent() {
		// The cast is unchecked, so whatever was written under this key is returned as a list of
		// DownLoad_Entity.
		if (DownLoadCacher.isHasCache()) {
			@SuppressWarnings("unchecked")
			List<DownLoad_Entity> tmpEntity = (List<DownLoad_Entity>) CacheUtil
					.readCache(Config.PUBLIC_GAME_LOAD_CIRCLE);
			return tmpEntity;
		} else {
			return null;
		}
	}

	public static void RemoveCache() {
		CacheUtil.removeCache(Config.PUBLIC_GAME_LOAD_CIRCLE);
	}

	/**
	 * 是否存在缓存
	 * 
	 * @return true存在，false不存在
	 */
	public static boolean isHasCache() {
		return CacheUtil.hasCache(Config.PUBLIC_GAME_LOAD_CIRCLE);
	}

	/**
	 * 保存缓存
	 * 
	 * @param tmpentity
	 *            缓存内容
	 */
	public static void SaveCache(List<DownLoad_Entity> tmpentity) {
		// A null list is ignored, so the existing cache stays in place.
		if (tmpentity != null) {
			RemoveCache();
			CacheUtil.writeCache(Config.PUBLIC_GAME_LOAD_CIRCLE, tmpentity);
		}
	}

	public static void AddSystemDownLoad(Context ct, String durl,
			String Title, String description, String savename) {

		DownloadManager.Request request = new DownloadManager.Request(
				Uri.parse(durl));
		// The notification shows while the download runs and stays after it completes.
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		request.setTitle(Title);
		request.setDescription(description);
		// Files go into a VrGameDownload folder at the root of external storage, under the name
		// given in savename.
		File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"VrGameDownload",savename);
		request.setDestinationUri(Uri.fromFile(file));
		DownloadManager dm = (DownloadManager) ct.getSystemService(Context.DOWNLOAD_SERVICE);
		// The id returned by enqueue is not kept, so this class cannot follow the download
		// afterwards.
		dm.enqueue(request);

	}

}
