/*
 * Unless the fragment is destroyed, every message dismisses fragment.entity if it is showing.
 * Message 1001, sent by TvShowLoadedListener, also makes the fragment redraw its program display.
 */
package com.elnotra.view.fragment;

import android.os.Handler;
import android.os.Message;

final class TvShowHandler extends Handler {

    final TvShowFragment fragment;

    TvShowHandler(TvShowFragment tvShowFragment) {
        fragment = tvShowFragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (!fragment.destroyed) {
            if (fragment.entity != null && fragment.entity.isShowing()) {
                fragment.entity.dismiss();
            }
            if (msg.what == 1001)
                fragment.refreshDisplay();
        }
    }

}
