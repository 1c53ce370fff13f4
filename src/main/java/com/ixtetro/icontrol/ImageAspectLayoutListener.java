/*
 * Global layout listener that sets the ad image's height on its first layout pass only. The height
 * keeps the decoded bitmap's aspect ratio at the image's measured width.
 */
package com.ixtetro.icontrol;

import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

final class ImageAspectLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AdView view;
    final BitmapFactory.Options options;
    boolean needsResize;

    ImageAspectLayoutListener(AdView view, BitmapFactory.Options options) {
        this.view = view;
        this.options = options;
        needsResize = true;
    }

    @Override
    public final void onGlobalLayout() {
        if (needsResize) {
            // The flag is cleared before the resize so that the layout pass the resize triggers
            // does not resize again.
            needsResize = false;
            android.view.ViewGroup.LayoutParams layoutparams = view.adImage.getLayoutParams();
            // The height is the width times outHeight over outWidth. A 720-pixel-wide view showing
            // a 1000 by 500 bitmap gets 720 * 500 / 1000 = 360.
            layoutparams.height = (int) (view.adImage.getMeasuredWidth() * 1.0 * options.outHeight / (options.outWidth * 1.0));
            view.adImage.setLayoutParams(layoutparams);
        }
    }
}
