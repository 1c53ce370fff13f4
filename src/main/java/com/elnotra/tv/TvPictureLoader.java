package com.elnotra.tv;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.FileUtils;
import com.ixtetro.icontrol.net.StreamOpener;
import com.ixtetro.icontrol.util.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads TV show posters and channel logos by URL through a file cache under the app cache base
 * path: a picture is decoded from its file there, or downloaded, saved there and decoded. Every
 * failure gives null. Without external storage (no base path) nothing is cached and pictures are
 * only downloaded.
 */
public final class TvPictureLoader {
	
	private static final String PICTURE_DIR = "/tv_pictures/";
	private static final String LOGO_DIR = "/tv_logos/";

	/**
	 * 只从本地文件缓存读取节目海报，不联网
	 */
	public static Bitmap loadPicture(String url) {
		String path = getCacheFilePath(PICTURE_DIR, url);
		if (path == null) {
			return null;
		}
		return FileUtils.decodeBitmapFile(path);
	}

	/**
	 * 先从本地文件缓存读取节目海报，没有则联网下载并保存
	 */
	public static Bitmap loadOrDownloadPicture(String url) {
		return loadOrDownload(PICTURE_DIR, url);
	}

	/**
	 * 先从本地文件缓存读取频道图标，没有则联网下载并保存
	 */
	public static Bitmap loadChannelLogo(String url) {
		return loadOrDownload(LOGO_DIR, url);
	}

	private static Bitmap loadOrDownload(String dir, String url) {
		if (url == null || url.trim().equals("")) {
			return null;
		}
		String path = getCacheFilePath(dir, url);
		if (path != null) {
			Bitmap img = FileUtils.decodeBitmapFile(path);
			if (img != null) {
				return img;
			}
		}
		Logger.d("TvPictureLoader", "loadOrDownload..........download url = " + url);
		try {
			if (path != null) {
				FileUtils.saveStreamToFile(path, StreamOpener.openStream(url));
				return FileUtils.decodeBitmapFile(path);
			}
			InputStream in = StreamOpener.openStream(url);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			Logger.e("TvPictureLoader", "loadOrDownload..........failed, url = " + url + " , " + e);
			if (path != null) {
				new File(path).delete();
			}
			return null;
		}
	}

	/**
	 * The file of a URL: its part after the scheme with every character other than letters, digits,
	 * '.', '_' and '-' replaced by '_'. Null for a blank URL or when there is no cache base path.
	 */
	private static String getCacheFilePath(String dir, String url) {
		if (url == null || url.trim().equals("")) {
			return null;
		}
		String base = IControlApplication.getAppCacheBasePath();
		if (base == null) {
			return null;
		}
		int start = url.indexOf("://");
		String name = (start >= 0 ? url.substring(start + 3) : url).replaceAll("[^A-Za-z0-9._-]", "_");
		return base + dir + name;
	}

}
