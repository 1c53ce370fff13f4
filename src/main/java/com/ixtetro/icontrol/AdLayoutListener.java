/*
 * Sizes an ad image view so it keeps a bitmap's aspect ratio once layout has measured the view's
 * width. It is registered as a global layout listener and acts only on the first callback it
 * receives.
 */
package com.ixtetro.icontrol;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

final class AdLayoutListener
    implements ViewTreeObserver.OnGlobalLayoutListener
{

    AdLayoutListener(AdView adView, Bitmap bitmap)
    {
        this.adView = adView;
        this.bitmap = bitmap;
        pending = true;
    }

    public final void onGlobalLayout()
    {
        // The flag is cleared first so that later layout passes do nothing, including the one set
        // off by setLayoutParams below.
        if(pending)
        {
            pending = false;
            ViewGroup.LayoutParams layoutparams = adView.adImage.getLayoutParams();
            // Height is measured width times bitmap height over bitmap width; e.g. a 720-wide view
            // with a 600x300 bitmap gets 360.
            layoutparams.height = (int)(1.0D * (double)adView.adImage.getMeasuredWidth() * (double)bitmap.getHeight() / (1.0D * (double)bitmap.getWidth()));
            adView.adImage.setLayoutParams(layoutparams);
        }
    }

    final AdView adView;
    final Bitmap bitmap;
    boolean pending;
}
