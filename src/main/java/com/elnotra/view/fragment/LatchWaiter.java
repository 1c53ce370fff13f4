/*
 * Runs on its own thread and blocks until the shared latch reaches zero. It then posts message 0
 * to listHandler so the main thread hands the gathered groups to the adapter.
 */
package com.elnotra.view.fragment;

import android.util.Log;

import java.util.concurrent.CountDownLatch;

final class LatchWaiter implements Runnable {

    private final TvForenoticeNowFragment fragment;
    private final CountDownLatch latch;

    LatchWaiter(TvForenoticeNowFragment fragment, CountDownLatch latch) {
        this.fragment = fragment;
        this.latch = latch;
    }

    @Override
    public void run() {
        try {
            // If the thread is interrupted, the wait ends early and message 0 is still sent.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Log.e("TvForenoticeNowFragment", "get time:" + System.currentTimeMillis());

        fragment.listHandler.sendEmptyMessage(0);
    }
}
