/*
 * Starts the sleep activity's task loader, with SleepTaskCallback receiving what it loads.
 */
package com.ixtetro.icontrol;

final class WifiPlugSleepLoadTask implements Runnable {
    final WifiPlugSleepActivity activity;

    WifiPlugSleepLoadTask(WifiPlugSleepActivity sleepActivity) {
        activity = sleepActivity;
    }

    public final void run() {
        activity.taskLoader.load(new SleepTaskCallback(this));
    }


}
