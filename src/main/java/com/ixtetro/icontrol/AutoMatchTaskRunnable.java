/*
 * Calls the activity's static matchRemote with curRemote, reading that field when run, not when
 * this object is created.
 */
package com.ixtetro.icontrol;

final class AutoMatchTaskRunnable implements Runnable {
    final AutoMatchRemoteActivity activity;

    AutoMatchTaskRunnable(AutoMatchRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AutoMatchRemoteActivity.matchRemote(activity, activity.curRemote);
    }
}
