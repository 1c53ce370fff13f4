package com.example.autoscrollviewpager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Banner images kept as PNG files in the app cache directory, one file per cache key (the key is
 * the URL stripped to word characters, so it is a valid file name). The directory is set by the
 * first instance; the file methods are static.
 */
public class DiskCache {

	private static File cacheDir;

	public DiskCache(Context context) {
		if (cacheDir == null) {
			cacheDir = new File(context.getCacheDir(), "ad_images");
		}
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
	}

	private static File getFile(String key) {
		return new File(cacheDir, key);
	}

	public static boolean exists(String key) {
		return cacheDir != null && getFile(key).exists();
	}

	public static long getFileSize(String key) {
		return cacheDir == null ? 0 : getFile(key).length();
	}

	/**
	 * Null when the file is missing or cannot be decoded.
	 */
	public static Bitmap getBitmap(String key) {
		if (cacheDir == null) {
			return null;
		}
		return BitmapFactory.decodeFile(getFile(key).getAbsolutePath());
	}

	/**
	 * A null bitmap is not written.
	 */
	public static void saveBitmap(String key, Bitmap bitmap) throws IOException {
		if (cacheDir == null || bitmap == null) {
			return;
		}
		FileOutputStream out = new FileOutputStream(getFile(key));
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
		} finally {
			out.close();
		}
	}
}
