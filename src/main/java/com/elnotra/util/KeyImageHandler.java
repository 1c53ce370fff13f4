package com.elnotra.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.util.Logger;

/**
 * Delivers a loaded key image to callback on the creating thread's Looper. KeyImageLoadThread
 * only sends when it has a bitmap.
 */
final class KeyImageHandler extends Handler {

	final		KeyImageFetcher		fetcher;
	final		BitmapCallback		callback;
	final		RemoteKey			button;

	KeyImageHandler( KeyImageFetcher fetcher, BitmapCallback callback, RemoteKey button ) {

		this.fetcher	=	fetcher;
		this.callback	=	callback;
		this.button		=	button;
	}

	@Override
	public final void handleMessage(Message message) {

		Logger.d("KeyImageFetcher", "loadKeyImage....handler....key = " + button + ",img = " + message.obj);
		if (callback != null) {
			callback.onBitmapLoaded((Bitmap) message.obj);
		}
	}
}
