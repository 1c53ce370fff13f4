/*
 * On a forenotice result, swaps the activity's list contents for the new items and signals the
 * handler with message 0.
 */
package com.ixtetro.icontrol;

import com.elnotra.tv.ForenoticeListCallback;
import com.ixtetro.icontrol.tv.entity.Forenotice;

import java.util.List;

final class TvForenoticeRefreshCallback implements ForenoticeListCallback {
    final TvForenoticeMoreActivity activity;

    TvForenoticeRefreshCallback(final TvForenoticeMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onForenoticesReady(List<Forenotice> forenotices) {
        // Null or empty results leave the current list untouched instead of emptying it.
        if (forenotices != null && forenotices.size() > 0) {
            activity.forenotices.clear();
            activity.forenotices.addAll(forenotices);
        }
        activity.handler.sendEmptyMessage(0);
    }
}
