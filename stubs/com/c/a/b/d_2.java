/*
 * Stand-in for com.c.a.b.d (written d_2 in the code), the shrunk name of Universal-Image-Loader's
 * com.nostra13.universalimageloader.core.DisplayImageOptions (served as
 * com.nostra13.universalimageloader:universal-image-loader:1.9.5). That class is final, so this one
 * holds it.
 */
package com.c.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class d_2 {

    final DisplayImageOptions options;

    d_2(DisplayImageOptions options) {
        this.options = options;
    }
}
