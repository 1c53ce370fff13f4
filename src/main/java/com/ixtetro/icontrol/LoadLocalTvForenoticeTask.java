/*
 * Appends the favourite forenotices cached for this activity to its list, then signals its handler
 * with message 0.
 */
package com.ixtetro.icontrol;

import com.elnotra.tv.FavoriteTvForenoticeCacher;
import com.ixtetro.icontrol.tv.entity.Forenotice;

import java.util.List;

final class LoadLocalTvForenoticeTask implements Runnable {
    final TvForenoticeMoreActivity activity;

    LoadLocalTvForenoticeTask(final TvForenoticeMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final List<Forenotice> favoriteForenotices = FavoriteTvForenoticeCacher.getFavoriteForenotices(activity);
        // Items are appended rather than swapped in, so the existing contents stay; null or empty
        // input only skips the add.
        if (favoriteForenotices != null && favoriteForenotices.size() > 0) {
            activity.forenotices.addAll(favoriteForenotices);
        }
        activity.handler.sendEmptyMessage(0);
    }
}
