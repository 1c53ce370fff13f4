/*
 * Stand-in for com.c.a.b.g (written g_2 in the code), the shrunk name of Universal-Image-Loader's
 * com.nostra13.universalimageloader.core.ImageLoaderConfiguration (served as
 * com.nostra13.universalimageloader:universal-image-loader:1.9.5). That class is final, so this one
 * holds it.
 */
package com.c.a.b;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public final class g_2 {

    final ImageLoaderConfiguration configuration;

    g_2(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }
}
