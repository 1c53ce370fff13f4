/*
 * Single-method callback that receives a bitmap once it has been loaded.
 */
package com.elnotra.util;

import android.graphics.Bitmap;

public interface BitmapCallback {
	public abstract void onBitmapLoaded(Bitmap bitmap);
}
