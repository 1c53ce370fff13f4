/*
 * Sleeps 600 ms, then sends message 1111113 to the activity's UI handler, which closes the sliding
 * menu drawer.
 */
package com.ixtetro.icontrol;

final class DelayedDrawerCloseRunnable implements Runnable {
    DelayedDrawerCloseRunnable(BaseRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // This is a blocking sleep, so the task must run off the main thread or the UI would
            // freeze for the delay.
            Thread.sleep(600L);
        } catch (InterruptedException e) {
            // An interruption only prints the trace; the close message is still sent.
            e.printStackTrace();
        }
        activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(1111113));
    }

    final BaseRemoteActivity activity;
}
