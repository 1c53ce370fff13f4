/*
 * Sends one remote key command per click, then schedules a snapshot refresh.
 */
package com.elnotra.ott;

import android.view.View;

final class KeyClickListener implements View.OnClickListener {
    KeyClickListener(SnapShotActivity activity, String command) {
        this.activity = activity;
        this.key = command;
    }

    @Override
    public final void onClick(View view) {
        // The capture channel is created on first use and kept on the activity for later keys; the
        // screenshot is refreshed 1.5 s after the key is sent.
        if (activity.screenCapture == null)
            activity.screenCapture = SnapShotActivity.createScreenCapture();
        activity.screenCapture.onMessage(key);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.handler.postDelayed(new KeyDelayedHideTask(this), 1500);
    }

    final SnapShotActivity activity;
    final String key;
}
