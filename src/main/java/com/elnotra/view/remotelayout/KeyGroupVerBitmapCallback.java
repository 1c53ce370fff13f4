/*
 * Applies a loaded bitmap as the background of the owning KeyGroupVer's groupBackground view,
 * wrapped in a BitmapDrawable built with that view's resources.
 */
package com.elnotra.view.remotelayout;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

import com.elnotra.util.BitmapCallback2;

final class KeyGroupVerBitmapCallback implements BitmapCallback2 {
    final KeyGroupVer ver;

    KeyGroupVerBitmapCallback(KeyGroupVer ver) {
        this.ver = ver;
    }

    @Override
    public final void onBitmapLoaded(Bitmap paramBitmap) {
        // setBackground exists only from API 16, so older SDK levels use setBackgroundDrawable and
        // return early.
        if (this.ver.sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
            this.ver.groupBackground.setBackgroundDrawable(new BitmapDrawable(this.ver.getResources(), paramBitmap));
            return;
        }
        this.ver.groupBackground.setBackground(new BitmapDrawable(this.ver.getResources(), paramBitmap));
    }
}
