/*
 * Receives a forenotice list, replaces the activity's list contents with it, then signals the
 * handler with message 0.
 */
package com.ixtetro.icontrol;

import com.elnotra.tv.ForenoticeListCallback;
import com.ixtetro.icontrol.tv.entity.Forenotice;

import java.util.List;

final class TvForenoticeListCallback implements ForenoticeListCallback {
    final TvForenoticeMoreActivity activity;

    TvForenoticeListCallback(final TvForenoticeMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onForenoticesReady(List<Forenotice> forenotices) {
        // A null or empty result keeps the old items rather than clearing them.
        if (forenotices != null && forenotices.size() > 0) {
            activity.forenotices.clear();
            activity.forenotices.addAll(forenotices);
        }
        activity.handler.sendEmptyMessage(0);
    }
}
