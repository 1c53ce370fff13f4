/*
 * Receives the network forenotice list and splits it into one ForenoticeGroup per category type,
 * skipping Favorite, Recommend and Search. A non-empty group shorter than one grid row is topped
 * up through TvForenoticeManager, then sent to listHandler as message 1. The latch is counted down
 * once whether or not any data arrived.
 */
package com.elnotra.view.fragment;

import android.os.Message;
import android.util.Log;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.tv.ForenoticeListCallback;
import com.elnotra.tv.TvForenoticeManager;
import com.elnotra.tv.category.ForenoticeGroup;
import com.elnotra.tv.category.ForenoticeType;
import com.ixtetro.icontrol.tv.entity.Forenotice;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

final class NetForenoticeCallback implements ForenoticeListCallback {

    private final TvForenoticeNowFragment fragment;
    private final CountDownLatch latch;

    NetForenoticeCallback(TvForenoticeNowFragment fragment, CountDownLatch latch) {
        this.fragment = fragment;
        this.latch = latch;
    }

    @Override
    public final void onForenoticesReady(List<Forenotice> forenotices) {
        if (forenotices != null && forenotices.size() > 0) {

            // The column count is read from resources only while the fragment is attached;
            // otherwise a row width of 3 is used.
            int column_num = fragment.isAdded() ? fragment.getResources().getInteger(R.integer.tvforenotice_grid_clumn) : 3;

            for (ForenoticeType ft : ForenoticeType.values()) {
                if (ft == ForenoticeType.Favorite || ft == ForenoticeType.Recommend || ft == ForenoticeType.Search) continue;

                List<Forenotice> ftFns = new ArrayList<Forenotice>();

                // Matched items are removed from the input list. Each forenotice therefore lands
                // in the first type, in enum order, whose code it carries, and never in two
                // groups.
                for (Iterator<Forenotice> iter = forenotices.iterator(); iter.hasNext(); ) {
                    Forenotice fn = iter.next();

                    // A code matches only when getPp() contains it framed as comma-space, code,
                    // comma. For example, a pp of ", a, b," matches codes a and b.
                    if (fn.getPp() != null && fn.getPp().contains(", " + ft.getCode() + ",")) {

                        ftFns.add(fn);

                        iter.remove();
                    }
                }

                if (ftFns.size() > 0) {
                    Log.e("TvForenoticeNowFragment", "get net time1:" + System.currentTimeMillis());

                    // Example: with 3 columns and 2 matched shows, fillLackForenotices is asked to
                    // extend this type's list for refreshTime.
                    if (ftFns.size() < column_num) {
                        Logger.e("TvForenoticeNowFragment", "getForenoticeData.....@@@@@@......start");
                        TvForenoticeManager.getInstance(fragment.getActivity()).fillLackForenotices(ft, fragment.refreshTime, ftFns);
                        Logger.info(TvForenoticeNowFragment.class.getSimpleName(), "getForenoticeData.....@@@@@@......end");
                    }

                    ForenoticeGroup fn = new ForenoticeGroup(ft, ftFns);

                    Message msg = Message.obtain(fragment.listHandler);
                    msg.what = 1;
                    msg.obj = fn;
                    msg.sendToTarget();
                }
            }
        } else {
            Log.e("TvForenoticeManager", "get forenotice null");
        }

        // The countdown happens even when the input was null or empty; without it LatchWaiter
        // would wait forever.
        latch.countDown();

        Log.e("TvForenoticeNowFragment", "get net time:" + System.currentTimeMillis());
    }
}
