/*
 * Shares the clicked forenotice row's screenshot view as an image. It reads the view's drawing
 * cache into a Bitmap, wraps it in a UMImage and passes it, with the forenotice's getPn() value,
 * to shareTvProgram.
 */
package com.elnotra.view;

import android.app.Activity;
import android.graphics.Bitmap;

import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.init.ShareDelegate;
import com.elnotra.init.ShareDelegateImpl;
import com.umeng.socialize.media.UMImage;

final class ShareScreenshotClickListener extends ExclusiveOnClickListener {
    final ForenoticeItemClickListener itemListener;
    ShareScreenshotClickListener(ForenoticeItemClickListener listener) {
        this.itemListener = listener;
    }

    @Override
    public final void onViewClick(android.view.View v) {
        // The drawing cache must be enabled before getDrawingCache can hand back the rendered
        // bitmap.
        itemListener.screenshotView.setDrawingCacheEnabled(true);
        Bitmap bitmap = itemListener.screenshotView.getDrawingCache();
        // The cast requires the adapter's context to be an Activity; otherwise a
        // ClassCastException is thrown.
        ShareDelegate delegate = new ShareDelegateImpl((Activity) itemListener.owner.context);
        UMImage umImage = new UMImage(itemListener.owner.context, bitmap);
        delegate.shareTvProgram(itemListener.tvForenotice.getPn(), umImage);
    }
}
