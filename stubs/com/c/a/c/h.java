/*
 * Stand-in for com.c.a.c.h, the shrunk name of Universal-Image-Loader's
 * com.nostra13.universalimageloader.utils.StorageUtils (served as
 * com.nostra13.universalimageloader:universal-image-loader:1.9.5); hands on to it.
 */
package com.c.a.c;

import android.content.Context;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public final class h {

    private h() {
    }

    /** StorageUtils.getOwnCacheDirectory(Context, String). */
    public static File a(Context context, String cacheDir) {
        return StorageUtils.getOwnCacheDirectory(context, cacheDir);
    }
}
