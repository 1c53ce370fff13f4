/*
 * Background job that reads the locally cached favorite and recommended forenotices. Each
 * non-empty set is sent to listHandler as a message-1 ForenoticeGroup, and then the shared latch
 * is counted down once for the local half of the load.
 */
package com.elnotra.view.fragment;

import android.os.Message;
import android.util.Log;

import com.elnotra.tv.FavoriteTvForenoticeCacher;
import com.elnotra.tv.category.ForenoticeGroup;
import com.elnotra.tv.category.ForenoticeType;
import com.ixtetro.icontrol.tv.entity.Forenotice;

import java.util.List;
import java.util.concurrent.CountDownLatch;

final class LocalDataLoader implements Runnable {

    private final TvForenoticeNowFragment fragment;
    private final CountDownLatch latch;

    LocalDataLoader(TvForenoticeNowFragment fragment, CountDownLatch latch) {
        this.fragment = fragment;
        this.latch = latch;
    }

    @Override
    public final void run() {
        List<Forenotice> fns = FavoriteTvForenoticeCacher.getFavoriteForenotices(fragment.activity);
        // A null or empty result sends no message, so no empty group reaches the list.
        if (fns != null && fns.size() > 0) {
            ForenoticeGroup fng = new ForenoticeGroup(ForenoticeType.Favorite, fns);

            Message msg = Message.obtain(fragment.listHandler);
            msg.what = 1;
            msg.obj = fng;
            msg.sendToTarget();
        }

        fns = FavoriteTvForenoticeCacher.getRecommendedForenotices();

        if (fns != null && fns.size() > 0) {
            ForenoticeGroup fng = new ForenoticeGroup(ForenoticeType.Recommend, fns);

            Message msg = Message.obtain(fragment.listHandler);
            msg.what = 1;
            msg.obj = fng;
            msg.sendToTarget();
        }

        // The count drops only after both messages are queued on listHandler. LatchWaiter's
        // message 0 is therefore queued behind them, and these groups are in the list before the
        // adapter refreshes.
        latch.countDown();

        Log.e("TvForenoticeNowFragment", "get db time:" + System.currentTimeMillis());
    }
}
