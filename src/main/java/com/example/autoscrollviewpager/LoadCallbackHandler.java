/*
 * Delivers a finished download to its ImageCallback on the looper of the thread that created this
 * handler, which is the caller of loadBitmap. msg.obj holds the bitmap or null, and a null
 * callback is skipped.
 */
package com.example.autoscrollviewpager;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class LoadCallbackHandler extends Handler {
	private final ImageLoader loader;
	private final ImageCallback callback;
	private final String url;

	LoadCallbackHandler(ImageLoader loader, ImageCallback callback, String url) {
		this.loader = loader;
		this.callback = callback;
		this.url = url;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (callback != null)
			callback.onLoaded((Bitmap) msg.obj, url);
	}
}
