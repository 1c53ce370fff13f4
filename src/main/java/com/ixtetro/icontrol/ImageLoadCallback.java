/*
 * Bitmap load callback for the welcome screen. On success it wraps the bitmap in a BitmapDrawable
 * built with the activity's resources and sets it on the target view; on failure it leaves the
 * view unchanged.
 */
package com.ixtetro.icontrol;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

final class ImageLoadCallback extends BitmapLoadCallBack<View>
{

    ImageLoadCallback(WelcomeActivity activity)
    {
        this.activity = activity;
    }

    /**
     * The target must be an ImageView or the cast throws ClassCastException.
     */
    public final void onLoadCompleted(View view, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from)
    {
        ((ImageView)view).setImageDrawable(new BitmapDrawable(activity.getResources(), bitmap));
    }

    public final void onLoadFailed(View view, String uri, Drawable drawable)
    {
    }

    final WelcomeActivity activity;
}
