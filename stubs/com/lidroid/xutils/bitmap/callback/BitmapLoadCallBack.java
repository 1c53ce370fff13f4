/*
 * Stand-in for com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack of the xUtils library (not
 * served on Maven Central): told, on the main thread, when BitmapUtils.display has loaded a bitmap
 * for a view or failed to.
 */
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

public abstract class BitmapLoadCallBack<T extends View> {

    public BitmapLoadCallBack() {
    }

    public abstract void onLoadCompleted(T container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
            BitmapLoadFrom from);

    /** drawable: what to show for a failed load; this stand-in has none, so it is null. */
    public abstract void onLoadFailed(T container, String uri, Drawable drawable);
}
