/*
 * Timer task that, on each run, posts message code 1 to the adapter's handler, but only while
 * AppStateObserver reports the screen on. Runs with the screen off send nothing, so those
 * refreshes are skipped, not queued. Posting through the handler moves the work off the timer
 * thread.
 */
package com.elnotra.view;

import android.os.Message;

import com.elnotra.app.AppStateObserver;
import com.ixtetro.icontrol.util.Logger;

import java.util.TimerTask;

final class RefreshTimerTask extends TimerTask {
    final TvForenoticeGridAdapter fragment;

    RefreshTimerTask(TvForenoticeGridAdapter fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        boolean screenOn = AppStateObserver.getInstance().isScreenOn();
        if (screenOn) {
            Logger.c("TvForenoticeNowFragment", "timer send refresh!");
            Message msg = fragment.handler.obtainMessage(1);
            fragment.handler.sendMessage(msg);
        }
    }
}
