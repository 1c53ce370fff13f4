/*
 * Stand-in for com.c.a.b.f.a (written a_2 in the code), the shrunk form of Universal-Image-Loader's
 * listener interface com.nostra13.universalimageloader.core.listener.ImageLoadingListener (served
 * as com.nostra13.universalimageloader:universal-image-loader:1.9.5), with the image URI dropped.
 * com.c.a.b.f_2 hands UIL's calls on to it.
 */
package com.c.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

public interface a_2 {

    /** onLoadingStarted. */
    void a(View view);

    /** onLoadingComplete. */
    void a(View view, Bitmap loadedImage);

    /** onLoadingFailed and onLoadingCancelled. */
    void b(View view);
}
