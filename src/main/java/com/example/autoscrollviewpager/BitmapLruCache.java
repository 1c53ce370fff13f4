/*
 * Memory cache whose capacity is counted in bytes. sizeOf charges row bytes times height, so a
 * bitmap with 1600 row bytes and 300 rows costs 480,000.
 */
package com.example.autoscrollviewpager;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

final class BitmapLruCache extends LruCache<String, Bitmap> {
	final ImageLoader imageLoader;

	BitmapLruCache(ImageLoader imageLoader, int maxSize) {
		super(maxSize);
		this.imageLoader = imageLoader;
	}

	@Override
	protected final int sizeOf(String key, Bitmap bitmap) {
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
}
