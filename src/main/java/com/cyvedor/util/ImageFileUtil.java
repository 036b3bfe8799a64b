/*
 * Decodes an image file at a path into a full-size Bitmap with default options and no downscaling.
 */
package com.cyvedor.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageFileUtil {

	/** 图片文件转Bitmap, 读不出时为null */
	public static Bitmap fileToBitmap(String path) {
		return BitmapFactory.decodeFile(path);
	}
}
