/*
 * Loads bitmaps by URL through a memory LRU cache, a disk cache and one background download
 * thread, and keeps per-URL failure counts that stop retries at maxFailures. loadBitmap returns a
 * cached bitmap at once, or else queues a LoadTask. That task hands its result to the caller's
 * ImageCallback through LoadCallbackHandler and then writes it to both caches. addPendingUrl feeds
 * a list that RotationHandler works through. Failure counts are saved after each failure and
 * reloaded by the constructor when the last load was less than a day ago.
 */
package com.example.autoscrollviewpager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.v4.util.LruCache;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

	private static ImageLoader instance;
	private ExecutorService executor = null;
	int maxFailures = 3;
	Handler handler = new RotationHandler(this);
	Context context;

	private LruCache<String, Bitmap> memoryCache;
	private DiskCache diskCache;
	List<String> pendingUrls;
	Hashtable<String, Integer> failureCounts;

	 private ImageLoader(Context context) {
		this.context = context;
		// Gives the cache an eighth of the heap limit in bytes, for example 8 MB for a 64 MB
		// limit, matching BitmapLruCache.sizeOf, which also counts bytes.
		final int memCacheSize = (int) Runtime.getRuntime().maxMemory() / 8;
		memoryCache = new BitmapLruCache(this, memCacheSize);
		diskCache = new DiskCache(context);
		pendingUrls = new ArrayList<String>();
		// 距上次加载超过一天则重置失败计数
		com.elnotra.util.VariableManager.getInstance();
		 long lastLoadTime =
		 com.elnotra.util.PrefsProvider.getInstance().getStateVariablePrefs().getLong("vaiable_last_load_image_time",
		 0L);
		long now = new Date().getTime();
		long diff = now - lastLoadTime;
		// Counts older than 86,400,000 ms (one day) are discarded, so every URL gets its full
		// number of attempts again.
		if (diff > (1000 * 60 * 60 * 24)) {
			failureCounts = new Hashtable<String, Integer>();
		} else {
			com.elnotra.util.VariableManager.getInstance();
			 String errors =
			 com.elnotra.util.PrefsProvider.getInstance().getStateVariablePrefs().getString("ixtetro_url_error", "");
			if (errors == null || errors.length() == 0)
				failureCounts = new Hashtable<String, Integer>();
			else {
				failureCounts = JSON.parseObject(errors, Hashtable.class);
			}
		}
	}

	 /**
	  * Copies in 2048-byte chunks until read returns -1 and returns the total byte count. Neither
	  * stream is closed here.
	  */
	 private static int copyStream(InputStream from, OutputStream to) throws
			IOException
			{
		byte[] buf = new byte[2048];
		int cnt;
		int amt = 0;
		while (-1 != (cnt = from.read(buf))) {
			to.write(buf, 0, cnt);
			amt += cnt;
		}
		return amt;
	}

	 public static ImageLoader getInstance(Context context) {
		if (instance == null) {
			synchronized (ImageLoader.class) {
				if (instance == null) {
					instance = new ImageLoader(context);
				}
			}
		}
		return instance;
	}

	/**
	 * One thread, so downloads run one after another in submission order.
	 */
	private ExecutorService getExecutor() {
		if (executor == null) {
			synchronized (ExecutorService.class) {
				if (executor == null) {
					executor = Executors.newFixedThreadPool(1);
				}
			}
		}
		return executor;
	}

	private Bitmap getFromMemory(String url) {
		return memoryCache.get(url);
	}

	 public final Bitmap loadBitmap(String url, ImageCallback callback) {
		String key = url.replaceAll("[^\\w]", "");
		Bitmap bitmap = getBitmap(key);
		// A miss returns null now and starts a download, whose result arrives later on
		// callbackHandler.
		if (bitmap == null) {
			Handler callbackHandler = new LoadCallbackHandler(this, callback, url);
			getExecutor().execute(new LoadTask(this, url, callbackHandler, key));
		}
		return bitmap;
	}

	 public final void addPendingUrl(String url) {
		if (url == null || url.length() == 0)
			return;
		pendingUrls.add(url);
		// Wakes RotationHandler, which then keeps rescheduling itself while URLs remain.
		handler.sendEmptyMessage(0);
	}

	 public final void putToMemory(String url, Bitmap bitmap) {
		// Null bitmaps are skipped, and an existing entry is not replaced.
		if (getFromMemory(url) == null && bitmap != null)
			memoryCache.put(url, bitmap);
	}

	 public final Bitmap getBitmap(String url) {
		String key = url.replaceAll("[^\\w]", "");
		Bitmap bitmap = null;
		if (getFromMemory(key) != null) {
			bitmap = getFromMemory(key);
		} else {
			// A zero-length disk file is treated as absent rather than decoded.
			if (DiskCache.exists(key)) {
				if (DiskCache.getFileSize(key) != 0) {
					bitmap = DiskCache.getBitmap(key);
					putToMemory(key, bitmap);
				}
			}
		}
		return bitmap;
	}

	 public final Bitmap downloadBitmap(String url) throws IOException {
		Bitmap bitmap = null;
		Integer times = failureCounts.get(url);
		if (times == null)
			times = 0;
		// URLs at the failure limit return null without opening a connection.
		if (times >= maxFailures)
			return bitmap;

		HttpURLConnection conn = (HttpURLConnection) new URL(url)
				.openConnection();
		conn.setRequestProperty("connection", "close");
		try {
			conn.setConnectTimeout(5000);
			conn.setRequestMethod("GET");
			// A non-200 response, an undecodable body and an exception each raise the count by one
			// and save the whole map.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream inStream = conn.getInputStream();
				ByteArrayOutputStream outStream = new ByteArrayOutputStream();
				copyStream(inStream, outStream);
				inStream.close();
				ByteArrayInputStream newIns = new ByteArrayInputStream(
						outStream.toByteArray());
				bitmap = BitmapFactory.decodeStream(newIns);
				if (bitmap == null) {
					android.util.Log.v("123", "bit map null url = " + url);
					times++;
					failureCounts.put(url, times);
					com.elnotra.util.VariableManager.getInstance().saveUrlErrors(
							failureCounts);
				}
				newIns.close();
			} else {
				times++;
				failureCounts.put(url, times);
				com.elnotra.util.VariableManager.getInstance().saveUrlErrors(
						failureCounts);
			}
		} catch (Exception e) {
			android.util.Log.v("123", e.toString());
			bitmap = null;
			times++;
			failureCounts.put(url, times);
			com.elnotra.util.VariableManager.getInstance().saveUrlErrors(
					failureCounts);
		} finally {
			// Disconnect runs whether the request succeeded, failed or threw.
			conn.disconnect();
		}
		return bitmap;
	}
}
