/*
 * Starts a reload of the forenotice list on message 1, unless the fragment has no activity or a
 * load is already running. A load clears the list and shows the spinner with a 10 second fallback
 * hide. It then runs a local loader on a new thread and a network request; both count down one
 * latch of 2, and a third thread waits on it to trigger the final list update.
 */
package com.elnotra.view.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.elnotra.tv.TvForenoticeManager;
import com.ixtetro.icontrol.util.Logger;

import java.util.concurrent.CountDownLatch;

final class TimeHandler extends Handler {

    final TvForenoticeNowFragment fragment;

    TimeHandler(TvForenoticeNowFragment tvForenoticeNowFragment) {
        fragment = tvForenoticeNowFragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (fragment.getActivity() != null) {

            if (msg.what == 1) {
                Logger.e("TvForenoticeNowFragment", TvForenoticeNowFragment.class.getSimpleName() + "............." + "timeHandler....handleMessage.....每分钟处理刷新节目内容消息");

                // isLoading goes back to false only on listHandler's message 0 or in
                // onPageSelected when the list is empty, so requests made during a load are
                // dropped.
                if (fragment.isLoading) {
                    Logger.info(TvForenoticeNowFragment.class.getSimpleName(), "get data in progress,do not repeat!");
                    return;
                }

                fragment.isLoading = true;
                Logger.e("TvForenoticeNowFragment", "getAppointedForenotices......#####......mDialog.show()");

                Log.e("TvForenoticeNowFragment", "start time:" + System.currentTimeMillis());

                if (fragment.forenotices.size() > 0)
                    fragment.forenotices.clear();

                fragment.loadingView.setVisibility(View.VISIBLE);
                fragment.loadingView.postDelayed(new HideProgressRunnable(fragment), 10000);

                // The count of 2 matches the two countDown calls, one in LocalDataLoader and one
                // in NetForenoticeCallback.
                CountDownLatch latch = new CountDownLatch(2);

                Thread dbThread = new Thread(new LocalDataLoader(fragment, latch));

                dbThread.start();

                TvForenoticeManager.getInstance(fragment.activity.getApplicationContext()).loadForenoticesAtTime(TvForenoticeNowFragment.pageSelected, fragment.refreshTime, new NetForenoticeCallback(fragment, latch));

                new Thread(new LatchWaiter(fragment, latch)).start();

            }
        }
    }
}
