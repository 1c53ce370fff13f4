/*
 * Receives a poster bitmap through TvImageCallbackHandler, or null when neither poster URL
 * produced an image.
 */
package com.elnotra.util;

import android.graphics.Bitmap;

/**
 * 节目海报加载完成回调
 */
public interface ImageCallback {
	
	public void onImageLoaded(Bitmap bitmap);
}
