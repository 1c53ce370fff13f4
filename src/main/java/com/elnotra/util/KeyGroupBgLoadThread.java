package com.elnotra.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.elnotra.entity.keygroup.KeyGroupType;
import com.ixtetro.icontrol.entity.remote.SkinStyle;

import java.lang.ref.SoftReference;

/**
 * Loads a key-group background in the background, caches it under its "style&type" key and
 * notifies the handler. On failure nothing is sent and the callback never runs.
 */
final class KeyGroupBgLoadThread extends Thread {

	final			KeyImageFetcher		fetcher;
	final			KeyGroupType		keyType;
	final			SkinStyle			style;
	final			String				imageKey;
	final			Handler				handler;

	KeyGroupBgLoadThread( KeyImageFetcher fetcher, KeyGroupType keyType, SkinStyle style, String imageKey, Handler handler ) {

		this.fetcher	=	fetcher;
		this.keyType	=	keyType;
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
		Bitmap img = loader.loadKeyGroupBgBitmap(keyType, style);
		if (img != null) {
			fetcher.bitmapCache.put(imageKey, new SoftReference<Bitmap>(img));
			Message message = handler.obtainMessage(0, img);
			handler.sendMessage(message);
		}
	}
}
