package com.ixtetro.icontrol;

import android.content.Intent;

/**
 * Runs when the activity info was fetched less than 12 hours ago: instead of asking the server
 * again, it asks the screen to show the stored notice. The receiver's showSysNotice(false) applies
 * the shown-once and need-show checks.
 */
final class LoadActivityInfoRunnable implements Runnable {
    final IControlBaseActivity activity;

    LoadActivityInfoRunnable(IControlBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent();
        intent.setAction("action_show_newest_notice");
        activity.sendBroadcast(intent);
    }
}
