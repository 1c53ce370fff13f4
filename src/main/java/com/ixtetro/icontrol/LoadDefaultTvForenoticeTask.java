/*
 * Appends the recommended forenotices from FavoriteTvForenoticeCacher to the activity's list, then
 * signals the activity's handler.
 */
package com.ixtetro.icontrol;

import com.elnotra.tv.FavoriteTvForenoticeCacher;
import com.ixtetro.icontrol.tv.entity.Forenotice;

import java.util.List;

final class LoadDefaultTvForenoticeTask implements Runnable {
    final TvForenoticeMoreActivity activity;

    LoadDefaultTvForenoticeTask(final TvForenoticeMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final List<Forenotice> recommendedForenotices = FavoriteTvForenoticeCacher.getRecommendedForenotices();
        // A null or empty result adds nothing, but message 0 is still sent, so the handler runs
        // either way.
        if (recommendedForenotices != null && recommendedForenotices.size() > 0) {
            activity.forenotices.addAll(recommendedForenotices);
        }
        activity.handler.sendEmptyMessage(0);
    }
}
