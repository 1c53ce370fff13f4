package com.elnotra.view.remotelayout;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

import com.elnotra.util.BitmapCallback2;

final class KeyGroupMenuBitmapCallbackCopy implements BitmapCallback2 {
    final KeyGroupMenu menu;

    KeyGroupMenuBitmapCallbackCopy(KeyGroupMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onBitmapLoaded(Bitmap paramBitmap) {
        // Below API level 16 only setBackgroundDrawable exists; setBackground was added in 16, so
        // the menu's stored version picks the call.
        if (this.menu.sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
            this.menu.background.setBackgroundDrawable(new BitmapDrawable(this.menu.getResources(), paramBitmap));
            return;
        }
        this.menu.background.setBackground(new BitmapDrawable(this.menu.getResources(), paramBitmap));
    }
}
