/*
 * From a worker thread, sends a touch at the given box screen coordinates through sendSwipe and
 * asks for a new screenshot 1.5 s later.
 */
package com.elnotra.ott;

import android.util.Log;

import com.elnotra.app.IControlApplication;

final class TabClickTask implements Runnable {
    TabClickTask(SnapShotActivity activity, int x, int y) {
        this.activity = activity;
        this.tabX = x;
        this.tabY = y;
    }

    @Override
    public final void run() {
        final OttClient currentBox = IControlApplication.getCurrentRemoteInfo();
        if (currentBox != null) {
            currentBox.sendSwipe(tabX, tabY);
            Log.i("SnapShotActivity", "tab x:" + tabX + ",y:" + tabY);
            // The refresh is posted through the activity's handler, so it runs on that handler's
            // thread; without a current box, nothing is sent or refreshed.
            activity.handler.postDelayed(new TabDelayedHideTask(this), 1500);
        }
    }

    final SnapShotActivity activity;
    final int tabX;
    final int tabY;
}
