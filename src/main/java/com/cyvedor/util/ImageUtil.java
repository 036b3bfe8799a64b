/*
 * Sets up the shared Universal Image Loader instance with three threads, newest-first ordering, a
 * memory cache sized from the app's memory class and an unlimited disk cache in Config.IMAGE_DIR.
 * It also supplies display options that show placeholder images while loading, for an empty URI
 * and on failure.
 */
package com.cyvedor.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.cyvedor.vr_game.R;

import java.io.File;

public class ImageUtil {

	public static ImageLoader mImageLoader;

	/**
	 * The imageLoader argument is overwritten by the singleton, so the value passed in is ignored.
	 * A singleton that is already initialised is destroyed first so that init applies the new
	 * configuration. mImageLoader is not assigned here.
	 */
	public static ImageLoader initImageLoader(Context context,
			ImageLoader imageLoader) {

		imageLoader = ImageLoader.getInstance();
		if (imageLoader.isInited()) {
			imageLoader.destroy();
		}

		imageLoader.init(initImageLoaderConfig(context));
		return imageLoader;
	}

	private static ImageLoaderConfiguration initImageLoaderConfig(
			Context context) {

		// NORM_PRIORITY - 2 gives a thread priority of 3. LIFO serves the most recent requests
		// first. Each image is kept in memory at one size only, and disk files get MD5 names.
		return new ImageLoaderConfiguration.Builder(
				context).threadPriority(Thread.NORM_PRIORITY - 2)
				.threadPoolSize(3)
				.memoryCacheSize(getMemoryCacheSize(context))
				.denyCacheImageMultipleSizesInMemory()
				// 设置缓存文件格式为MD5
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.discCache(new UnlimitedDiskCache(new File(Config.IMAGE_DIR)))
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
	}

	public static DisplayImageOptions getOptions() {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_on_img)
				.showImageForEmptyUri(R.drawable.loading_empty_img)
				.showImageOnFail(R.drawable.loading_fail_img).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.build();
	}

	private static int getMemoryCacheSize(Context context) {

		int memoryCacheSize;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
			int memClass = ((ActivityManager)
			context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
			// getMemoryClass is in megabytes, and the division happens before the multiplication.
			// A class of 64 gives 8 MB (8388608 bytes), and 60 gives 7 MB rather than 7.5.
			memoryCacheSize = memClass / 8 * 1024 * 1024;
		} else {
			memoryCacheSize = 2 * 1024 * 1024;
		}
		return memoryCacheSize;

	}

}
