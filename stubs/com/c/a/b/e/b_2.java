/*
 * Stand-in for com.c.a.b.e.b (written b_2 in the code), the shrunk name of Universal-Image-Loader's
 * com.nostra13.universalimageloader.core.imageaware.ImageViewAware (served as
 * com.nostra13.universalimageloader:universal-image-loader:1.9.5).
 */
package com.c.a.b.e;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class b_2 extends ImageViewAware {

    public b_2(ImageView imageView) {
        super(imageView);
    }
}
