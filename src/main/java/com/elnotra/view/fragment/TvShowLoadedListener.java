/*
 * Receives the loaded program info and stores it on TvShowFragment. Only while the fragment is
 * added and not destroyed, it also posts message 1001 to the fragment's handler so refreshDisplay
 * runs there.
 */
package com.elnotra.view.fragment;

import android.os.Message;

import com.elnotra.util.TvModelCallback;
import com.ixtetro.icontrol.tv.entity.TvShow;
import com.ixtetro.icontrol.util.Logger;

final class TvShowLoadedListener implements TvModelCallback {

    final TvShowFragment fragment;

    TvShowLoadedListener(TvShowFragment tvShowFragment) {
        fragment = tvShowFragment;
    }

    @Override
    public final void onTvModelLoaded(TvShow programInfo) {
        Logger.info(TvShowFragment.class.getSimpleName(), "########################....showTv...onTvShowLoaded....>>>>>   destroyed = "
                + fragment.destroyed + "...isDetached() = " + fragment.isDetached() + ",isAdded() = " + fragment.isAdded() + ",isHidden() = " + fragment.isHidden());
        // The field is assigned before the lifecycle check, so it holds the latest result whether
        // or not a redraw is posted.
        fragment.programInfo = programInfo;

        if (fragment.isAdded() && !fragment.destroyed) {
            Message msg = fragment.handler.obtainMessage(1001);
            fragment.handler.sendMessage(msg);
        } else {
            Logger.info(TvShowFragment.class.getSimpleName(), "showTv...........展示指定电视节目信息 ......!!!!!!!!...fragment已经停止");
        }
    }
}
