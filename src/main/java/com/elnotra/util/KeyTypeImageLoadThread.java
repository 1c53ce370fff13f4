package com.elnotra.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.SkinStyle;

import java.lang.ref.SoftReference;

/**
 * Loads a key type's image (page keys per machine type) in the background, caches it under its
 * key and notifies the handler. On failure nothing is sent and the callback never runs.
 */
final class KeyTypeImageLoadThread extends Thread {

	final			KeyImageFetcher		fetcher;
	final			KeyType				keyType;
	final			SkinStyle			style;
	final			MachineType			machineType;
	final			String				imageKey;
	final			Handler				handler;

	KeyTypeImageLoadThread( KeyImageFetcher fetcher, KeyType keyType, SkinStyle style, MachineType machineType, String imageKey, Handler handler ) {

		this.fetcher		=	fetcher;
		this.keyType		=	keyType;
		this.style			=	style;
		this.machineType	=	machineType;
		this.imageKey		=	imageKey;
		this.handler		=	handler;
	}

	@Override
	public final void run() {

		KeyImageLoader loader = fetcher.keyHelper;
		if (loader == null) {
			return;
		}
		Bitmap img = loader.loadKeyBitmap(keyType, style, machineType);
		if (img != null) {
			fetcher.bitmapCache.put(imageKey, new SoftReference<Bitmap>(img));
			Message message = handler.obtainMessage(0, img);
			handler.sendMessage(message);
		}
	}
}
