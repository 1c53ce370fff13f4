/*
 * Stand-in for com.lidroid.xutils.BitmapUtils of the xUtils library (not served on Maven Central):
 * loads a bitmap from a URL for a view, kept in a memory and a disk cache, through
 * Universal-Image-Loader (served as com.nostra13.universalimageloader:universal-image-loader:1.9.5),
 * through an ImageLoader of its own, apart from the app's ImageLoader.getInstance() as xUtils' caches
 * are apart from the app's, set up with UIL's default configuration by the first BitmapUtils.
 * Without a callback an ImageView gets the bitmap as its image and any other view as its
 * background; with one, the callback is told instead. Results come on the main thread.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

public class BitmapUtils {

    /** One for all BitmapUtils; ImageLoader's constructor is protected, hence the empty subclass. */
    private static final ImageLoader loader = new ImageLoader() {
    };
    private final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .handler(new Handler(Looper.getMainLooper()))
            .build();
    private final BitmapDisplayConfig displayConfig = new BitmapDisplayConfig();

    public BitmapUtils(Context context) {
        synchronized (BitmapUtils.class) {
            if (!loader.isInited()) {
                loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
            }
        }
    }

    public <T extends View> void display(T container, String uri) {
        display(container, uri, null);
    }

    /** An empty uri fails at once, as in xUtils. */
    public <T extends View> void display(final T container, String uri, final BitmapLoadCallBack<T> callBack) {
        if (TextUtils.isEmpty(uri)) {
            if (callBack != null) {
                callBack.onLoadFailed(container, uri, null);
            }
            return;
        }
        final BitmapLoadFrom from;
        if (!MemoryCacheUtils.findCachedBitmapsForImageUri(uri, loader.getMemoryCache()).isEmpty()) {
            from = BitmapLoadFrom.MEMORY_CACHE;
        } else if (DiskCacheUtils.findInCache(uri, loader.getDiskCache()) != null) {
            from = BitmapLoadFrom.DISK_CACHE;
        } else {
            from = BitmapLoadFrom.URI;
        }
        loader.loadImage(uri, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (callBack != null) {
                    callBack.onLoadCompleted(container, imageUri, loadedImage, displayConfig, from);
                } else if (container instanceof ImageView) {
                    ((ImageView) container).setImageBitmap(loadedImage);
                } else {
                    container.setBackground(new BitmapDrawable(container.getResources(), loadedImage));
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (callBack != null) {
                    callBack.onLoadFailed(container, imageUri, null);
                }
            }
        });
    }
}
