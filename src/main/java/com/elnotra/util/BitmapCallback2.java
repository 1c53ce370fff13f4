package com.elnotra.util;

import android.graphics.Bitmap;

/**
 * Receives a key-group background loaded by KeyImageFetcher.loadKeyGroupBackground.
 */
public interface BitmapCallback2 {
	public abstract void onBitmapLoaded(Bitmap bitmap);
}
