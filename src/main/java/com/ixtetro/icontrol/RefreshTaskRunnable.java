/*
 * Runnable that redraws the task fragment's on and off labels from the activity's periodicTask,
 * using timeFormat or "--:--" for each missing time. Unlike RefreshFragmentRunnable, it touches no
 * button.
 */
package com.ixtetro.icontrol;

import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.wifi.plug.WifiPlug;

final class RefreshTaskRunnable implements Runnable {
    final WifiPlugTimerTaskActivity activity;

    RefreshTaskRunnable(WifiPlugTimerTaskActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void run() {
	WifiPlugTimerTaskFragment fragment = this.activity.taskFragment;
	WifiPlug wifiPlug = fragment.activity.wifiPlug;
	Logger.e(WifiPlugTimerTaskActivity.TAG, "refrashTask..####...刷新展示...mWifiPlug = ");
	// With a task present, each time is handled separately; for example, on null with off 22:00
	// shows "--:--" and the formatted off time. The return skips the placeholder lines below.
	if (fragment.activity.periodicTask != null) {
	    fragment.powerOnTime.setText(fragment.activity.periodicTask.getOn_time() == null ? "--:--" : fragment.activity.timeFormat.format(fragment.activity.periodicTask.getOn_time()));
	    fragment.powerOffTime.setText(fragment.activity.periodicTask.getOff_time() == null ? "--:--" : fragment.activity.timeFormat.format(fragment.activity.periodicTask.getOff_time()));
	    return;
	}
	fragment.powerOnTime.setText("--:--");
	fragment.powerOffTime.setText("--:--");
    }
}
