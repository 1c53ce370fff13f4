/*
 * Stand-in for com.c.a.a.a.a.b (written b_2 in the code), the shrunk name of
 * Universal-Image-Loader's com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache
 * (served as com.nostra13.universalimageloader:universal-image-loader:1.9.5).
 */
package com.c.a.a.a.a;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;

import java.io.File;

public class b_2 extends UnlimitedDiskCache {

    public b_2(File cacheDir) {
        super(cacheDir);
    }
}
