/*
 * Searches forenotices by the given keyword through TvForenoticeManager and appends any matches to
 * the activity's list before signalling its handler.
 */
package com.ixtetro.icontrol;

import com.elnotra.tv.TvForenoticeManager;
import com.ixtetro.icontrol.tv.entity.Forenotice;

import java.util.List;

final class SearchTvForenoticeTask implements Runnable {
    final TvForenoticeMoreActivity activity;
    final String keyword;

    SearchTvForenoticeTask(final TvForenoticeMoreActivity activity, final String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public final void run() {
        List<Forenotice> searchForenotices = TvForenoticeManager.getInstance(activity.getApplicationContext()).searchForenotices(keyword);
        // No matches leaves the list as it was; message 0 is sent regardless, so the handler still
        // runs after an empty search.
        if (searchForenotices != null && searchForenotices.size() > 0) {
            activity.forenotices.addAll(searchForenotices);
        }
        activity.handler.sendEmptyMessage(0);
    }
}
