/*
 * Stand-in for com.c.a.b.f (written f_2 in the code), the shrunk name of Universal-Image-Loader's
 * com.nostra13.universalimageloader.core.ImageLoader (served as
 * com.nostra13.universalimageloader:universal-image-loader:1.9.5). It is that loader, with its own
 * single instance, and hands UIL's loading events on to the shrunk listener com.c.a.b.f.a_2.
 */
package com.c.a.b;

import android.graphics.Bitmap;
import android.view.View;

import com.c.a.b.e.b_2;
import com.c.a.b.f.a_2;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class f_2 extends ImageLoader {

    private static volatile f_2 instance;

    protected f_2() {
    }

    /** getInstance(). */
    public static f_2 a() {
        if (instance == null) {
            synchronized (f_2.class) {
                if (instance == null) {
                    instance = new f_2();
                }
            }
        }
        return instance;
    }

    /** init(ImageLoaderConfiguration). */
    public final void a(g_2 configuration) {
        init(configuration.configuration);
    }

    /** displayImage(String, ImageAware, DisplayImageOptions, ImageLoadingListener); the listener may be null. */
    public final void a(String uri, b_2 imageAware, d_2 options, a_2 listener) {
        displayImage(uri, imageAware, options.options,
                listener == null ? null : new ListenerAdapter(listener));
    }

    private static final class ListenerAdapter implements ImageLoadingListener {

        private final a_2 listener;

        ListenerAdapter(a_2 listener) {
            this.listener = listener;
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            listener.a(view);
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            listener.b(view);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            listener.a(view, loadedImage);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            listener.b(view);
        }
    }
}
