/*
 * Applies a loaded bitmap as the background of the owning KeyGroupMenu's background view, wrapped
 * in a BitmapDrawable built with the menu's resources.
 */
package com.elnotra.view.remotelayout;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

import com.elnotra.util.BitmapCallback2;

final class KeyGroupMenuBitmapCallback implements BitmapCallback2 {
    final KeyGroupMenu menu;

    KeyGroupMenuBitmapCallback(KeyGroupMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onBitmapLoaded(Bitmap paramBitmap) {
        // setBackground exists only from API 16, so older SDK levels use setBackgroundDrawable and
        // return early.
        if (this.menu.sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
            this.menu.background.setBackgroundDrawable(new BitmapDrawable(this.menu.getResources(), paramBitmap));
            return;
        }
        this.menu.background.setBackground(new BitmapDrawable(this.menu.getResources(), paramBitmap));
    }
}
