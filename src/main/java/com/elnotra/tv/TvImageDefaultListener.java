/*
 * Image-loading listener used by TvImageHelper.loadImageFitted. While loading, and on failure or
 * cancel, the ImageView is set back to MATCH_PARENT in both directions. On success it is resized
 * to the helper's screen width with the bitmap's aspect ratio.
 */
package com.elnotra.tv;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixtetro.icontrol.util.Logger;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class TvImageDefaultListener implements ImageLoadingListener {

    final TvImageHelper helper;

    TvImageDefaultListener(TvImageHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View img) {
        TvImageHelper.resetImageSize((ImageView) img);
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        ImageView img = (ImageView) view;
        if (img != null && bitmap != null) {
            int imgWidth = bitmap.getWidth();
            int imgHeight = bitmap.getHeight();
            Logger.debug("TvImageHelper", (new StringBuilder("fitImgView.....imgWidth=")).append(imgWidth).append(",imgHeight=")
                .append(imgHeight).toString());
            // The view must already have layout params.
            ViewGroup.LayoutParams params = img.getLayoutParams();
            params.width = helper.screenSize.getWidth();
            // Height follows the width ratio; e.g. a 400x300 bitmap on a 1080-wide screen gives
            // 300 * 1080 / 400 = 810, and multiplying before dividing keeps integer precision.
            params.height = imgHeight * helper.screenSize.getWidth() / imgWidth;
            Logger.verbose("TvImageHelper", (new StringBuilder("fitImgView.....params.width=")).append(params.width).append(",params.height=")
                .append(params.height).toString());
            img.setLayoutParams(params);
        }
    }

    @Override
    public final void onLoadingFailed(String imageUri, View img, FailReason failReason) {
        TvImageHelper.resetImageSize((ImageView) img);
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View img) {
        TvImageHelper.resetImageSize((ImageView) img);
    }

}
