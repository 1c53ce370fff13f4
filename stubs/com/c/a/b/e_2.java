/*
 * Stand-in for com.c.a.b.e (written e_2 in the code), the shrunk name of Universal-Image-Loader's
 * com.nostra13.universalimageloader.core.DisplayImageOptions.Builder (served as
 * com.nostra13.universalimageloader:universal-image-loader:1.9.5); hands on to it.
 * The shrinker folded the constant arguments of the no-argument calls into the methods, so the
 * arguments are lost; the settings each one makes here are chosen by us.
 */
package com.c.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public final class e_2 {

    private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

    public e_2() {
    }

    /** imageScaleType(EXACTLY): decodes down to the view's size. */
    public final e_2 a() {
        builder.imageScaleType(ImageScaleType.EXACTLY);
        return this;
    }

    /** resetViewBeforeLoading(true). */
    public final e_2 b() {
        builder.resetViewBeforeLoading(true);
        return this;
    }

    /** considerExifParams(true). */
    public final e_2 c() {
        builder.considerExifParams(true);
        return this;
    }

    /** cacheInMemory(true). */
    public final e_2 d() {
        builder.cacheInMemory(true);
        return this;
    }

    /** cacheOnDisk(true). */
    public final e_2 e() {
        builder.cacheOnDisk(true);
        return this;
    }

    /** displayer(FadeInBitmapDisplayer of 300 ms). */
    public final e_2 f() {
        builder.displayer(new FadeInBitmapDisplayer(300));
        return this;
    }

    /** bitmapConfig(Bitmap.Config). */
    public final e_2 a(Bitmap.Config config) {
        builder.bitmapConfig(config);
        return this;
    }

    /** build(). */
    public final d_2 g() {
        return new d_2(builder.build());
    }
}
