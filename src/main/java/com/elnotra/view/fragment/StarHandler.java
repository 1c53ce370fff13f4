/*
 * Runs on the handler's thread for StarFragment. Once the fragment is destroyed, every message is
 * ignored. Otherwise any message dismisses sizeConfig if it is showing, and message 2001, sent by
 * StarLoadListener, also calls showStarInfo.
 */
package com.elnotra.view.fragment;

import android.os.Handler;
import android.os.Message;

final class StarHandler extends Handler {
    private final StarFragment fragment;

    StarHandler(StarFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (!fragment.destroyed) {
            if (fragment.sizeConfig != null && fragment.sizeConfig.isShowing())
                fragment.sizeConfig.dismiss();
            if (msg.what == 2001) {
                fragment.showStarInfo();
            }
        }
    }
}
