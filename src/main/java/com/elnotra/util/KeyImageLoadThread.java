package com.elnotra.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.SkinStyle;

import java.lang.ref.SoftReference;

/**
 * Loads the image of a key's type in the background, caches it under its "style&type" key and
 * notifies the handler. On failure nothing is sent and the callback never runs.
 */
final class KeyImageLoadThread extends Thread {

	final			KeyImageFetcher		fetcher;
	final			RemoteKey			button;
	final			SkinStyle			style;
	final			String				imageKey;
	final			Handler				handler;

	KeyImageLoadThread( KeyImageFetcher fetcher, RemoteKey button, SkinStyle style, String imageKey, Handler handler ) {

		this.fetcher	=	fetcher;
		this.button		=	button;
		this.style		=	style;
		this.imageKey	=	imageKey;
		this.handler	=	handler;
	}

	@Override
	public final void run() {

		KeyImageLoader loader = fetcher.keyHelper;
		if (loader == null) {
			return;
		}
		Bitmap img = loader.loadKeyBitmap(button.getKeyType(), style, null);
		if (img != null) {
			fetcher.bitmapCache.put(imageKey, new SoftReference<Bitmap>(img));
			Message message = handler.obtainMessage(0, img);
			handler.sendMessage(message);
		}
	}
}
