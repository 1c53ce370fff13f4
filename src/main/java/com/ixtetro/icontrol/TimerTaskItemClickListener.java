package com.ixtetro.icontrol;

import android.view.View;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.wifi.plug.PeriodicTask;
import com.ixtetro.wifi.plug.WifiPlug;

/**
 * Handles a tap on the timer task row: it makes sure the activity has its config fragment, shows
 * it in the row's place (back returns to the row), then asks the activity to refresh.
 */
final class TimerTaskItemClickListener implements View.OnClickListener {
    final WifiPlugTimerTaskFragment fragment;

    TimerTaskItemClickListener(WifiPlugTimerTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.activity.wifiPlug != null && fragment.activity.wifiPlug.getTask() != null && fragment.activity.wifiPlug.getTask().getPeriodicTasks() != null && fragment.activity.wifiPlug.getTask().getPeriodicTasks().size() > 0) {
            PeriodicTask task = fragment.activity.wifiPlug.getTask().getPeriodicTasks().get(0);
            Logger.i(WifiPlugTimerTaskActivity.TAG, "IxtetroWifiPlugTaskActivity.取第一个定时任务，展示..##.....mWifiPlug = " + fragment.activity.wifiPlug + " ,task = " + task);
        }
        WifiPlugTimerTaskActivity activity = fragment.activity;
        WifiPlug plug = fragment.activity.wifiPlug;
        // The config fragment is created once and reused on later taps.
        if (activity.configFragment == null)
            activity.configFragment = new TimerTaskConfigFragment(activity);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, activity.configFragment).addToBackStack(null).commit();
        // A zero delay still posts, so the refresh runs on the handler's thread after this click
        // has returned.
        activity.handler.postDelayed(new RefreshFragmentRunnable(activity), 0);
    }
}
