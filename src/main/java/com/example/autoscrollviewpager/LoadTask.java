/*
 * Background job queued by loadBitmap: it downloads the URL, posts the bitmap or null to the
 * handler, then stores it on disk and in memory under the stripped key.
 */
package com.example.autoscrollviewpager;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;

final class LoadTask implements Runnable {
	final ImageLoader loader;
	private final String url;
	private final Handler handler;
	private final String cacheKey;

	LoadTask(ImageLoader loader, String url, Handler handler, String cacheKey) {
		this.loader = loader;
		this.url = url;
		this.handler = handler;
		this.cacheKey = cacheKey;
	}

	@Override
	public final void run() {
		Bitmap bitmap = null;
		try {
			bitmap = loader.downloadBitmap(url);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The message is sent before caching, so a caller reacting to it may not yet find the
		// bitmap in either cache.
		Message msg = handler.obtainMessage();
		msg.obj = bitmap;
		handler.sendMessage(msg);
		try {
			DiskCache.saveBitmap(cacheKey, bitmap);
		} catch (IOException e) {
			e.printStackTrace();
		}
		loader.putToMemory(cacheKey, bitmap);

	}
}
