/*
 * Shares the program shown in TvShowFragment. The image view is captured as a bitmap through its
 * drawing cache, wrapped in a UMImage, and passed to the share delegate together with the program
 * name.
 */
package com.elnotra.view.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.init.ShareDelegate;
import com.elnotra.init.ShareDelegateImpl;
import com.ixtetro.icontrol.util.Logger;
import com.umeng.socialize.media.UMImage;

final class ShareClickListener extends ExclusiveOnClickListener {

    final TvShowFragment fragment;

    ShareClickListener(TvShowFragment tvShowFragment) {
        fragment = tvShowFragment;
    }

    @Override
    public final void onViewClick(View v) {
        Logger.d(TvShowFragment.class.getSimpleName(), "“分享”事件........................");
        fragment.imageView.setDrawingCacheEnabled(true);
        Bitmap bmp = fragment.imageView.getDrawingCache();

        ShareDelegate sd = new ShareDelegateImpl(fragment.getActivity());

        UMImage umImg = new UMImage(fragment.getActivity(), bmp);
        // If the forenotice or its name is missing, an empty string is shared instead of null.
        sd.shareTvProgram(fragment.forenotice != null && fragment.forenotice.getPn() != null ? fragment.forenotice.getPn() : "", umImg);
    }
}
