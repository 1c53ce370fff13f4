package com.elnotra.util;

import android.graphics.Bitmap;

import com.ixtetro.icontrol.entity.remote.KeyType;

/**
 * Receives a key image loaded by KeyImageFetcher.loadKeyImage, with the key type it was loaded for.
 */
public interface BitmapCallback3 {
	public abstract void onBitmapLoaded(Bitmap bitmap, KeyType keyType);
}
