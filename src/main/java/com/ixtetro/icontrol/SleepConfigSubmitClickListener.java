package com.ixtetro.icontrol;

import android.view.View;

final class SleepConfigSubmitClickListener implements android.view.View.OnClickListener {
    final WifiPlugSleepConfigActivity activity;

    SleepConfigSubmitClickListener(WifiPlugSleepConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 0 is View.VISIBLE. SleepConfigResultHandler hides it again when the result arrives.
        activity.loadingLayout.setVisibility(0);
        (new Thread(new SleepConfigSubmitRunnable(this))).start();
    }
}
