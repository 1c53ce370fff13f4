/*
 * Receives the result of an asynchronous load, where the bitmap is null if the download failed.
 */
package com.example.autoscrollviewpager;

import android.graphics.Bitmap;

public interface ImageCallback {
	void onLoaded(Bitmap bitmap, String url);
}
