/*
 * Stand-in for com.c.a.b.i, the shrunk name of Universal-Image-Loader's
 * com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder (served as
 * com.nostra13.universalimageloader:universal-image-loader:1.9.5); hands on to it.
 * The shrinker folded the constant arguments of the no-argument calls into the methods, so the
 * arguments are lost; the settings each one makes here are chosen by us.
 */
package com.c.a.b;

import android.content.Context;

import com.c.a.b.a.h;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public final class i {

    private final ImageLoaderConfiguration.Builder builder;

    public i(Context context) {
        builder = new ImageLoaderConfiguration.Builder(context);
    }

    /** threadPriority(Thread.NORM_PRIORITY - 2): loading stays behind the UI thread. */
    public final i a() {
        builder.threadPriority(Thread.NORM_PRIORITY - 2);
        return this;
    }

    /** denyCacheImageMultipleSizesInMemory(). */
    public final i b() {
        builder.denyCacheImageMultipleSizesInMemory();
        return this;
    }

    /** defaultDisplayImageOptions(DisplayImageOptions.createSimple()). */
    public final i c() {
        builder.defaultDisplayImageOptions(DisplayImageOptions.createSimple());
        return this;
    }

    /** memoryCacheSize(2 MB). */
    public final i d() {
        builder.memoryCacheSize(2 * 1024 * 1024);
        return this;
    }

    /** threadPoolSize(3). */
    public final i e() {
        builder.threadPoolSize(3);
        return this;
    }

    /** tasksProcessingOrder(QueueProcessingType), the type given as a com.c.a.b.a.h constant. */
    public final i a(int type) {
        builder.tasksProcessingOrder(type == h.LIFO$2bbc75bd ? QueueProcessingType.LIFO : QueueProcessingType.FIFO);
        return this;
    }

    /** diskCache(DiskCache). */
    public final i a(DiskCache diskCache) {
        builder.diskCache(diskCache);
        return this;
    }

    /** build(). */
    public final g_2 f() {
        return new g_2(builder.build());
    }
}
