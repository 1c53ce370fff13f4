package com.elnotra.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.util.Logger;

/**
 * Delivers a loaded key image with its key type to callback on the creating thread's Looper.
 * KeyTypeImageLoadThread only sends when it has a bitmap.
 */
final class KeyTypeImageHandler extends Handler {

	final		KeyImageFetcher		fetcher;
	final		BitmapCallback3		callback;
	final		KeyType				keyType;

	KeyTypeImageHandler( KeyImageFetcher fetcher, BitmapCallback3 callback, KeyType keyType ) {

		this.fetcher	=	fetcher;
		this.callback	=	callback;
		this.keyType	=	keyType;
	}

	@Override
	public final void handleMessage(Message message) {

		Logger.d("KeyImageFetcher", "loadKeyImage....handler....keyType = " + keyType + ",img = " + message.obj);
		if (callback != null) {
			callback.onBitmapLoaded((Bitmap) message.obj, keyType);
		}
	}
}
