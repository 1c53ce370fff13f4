package com.elnotra.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.elnotra.entity.keygroup.KeyGroupType;
import com.ixtetro.icontrol.util.Logger;

/**
 * Delivers a loaded key-group background to callback on the creating thread's Looper.
 * KeyGroupBgLoadThread only sends when it has a bitmap.
 */
final class KeyGroupBgHandler extends Handler {

	final		KeyImageFetcher		fetcher;
	final		KeyGroupType		keyType;
	final		BitmapCallback2		callback;

	KeyGroupBgHandler( KeyImageFetcher fetcher, KeyGroupType keyType, BitmapCallback2 callback ) {

		this.fetcher	=	fetcher;
		this.keyType	=	keyType;
		this.callback	=	callback;
	}

	@Override
	public final void handleMessage(Message message) {

		Logger.d("KeyImageFetcher", "loadKeyGroupBg....handler....keyType = " + keyType + ",img = " + message.obj);
		if (callback != null) {
			callback.onBitmapLoaded((Bitmap) message.obj);
		}
	}
}
