/*
 * OK-button handler of the timer-task config fragment. It first enables the activity's shared
 * periodicTask only when an on or off time is set. It then saves the plug through WifiPlugOperator
 * twice: once plainly, and once with a TaskConfiguredCallback that later reports the outcome.
 * Finally it pops the back stack to leave the config screen.
 */
package com.ixtetro.icontrol;

import android.view.View;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

final class ConfigOkClickListener implements View.OnClickListener
{
    final TimerTaskConfigFragment fragment;
    
    ConfigOkClickListener(final TimerTaskConfigFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(final View view) {
        // If both times are null, nothing is scheduled and the task is disabled; for example, on
        // 07:30 with off null gives enabled.
        if (fragment.activity.periodicTask.getOff_time() == null && fragment.activity.periodicTask.getOn_time() == null) {
            fragment.activity.periodicTask.setEnable(false);
        }
        else {
            fragment.activity.periodicTask.setEnable(true);
        }
        Logger.log(WifiPlugTimerTaskActivity.TAG, "WifiPlugTaskConfigFragment...##..存任务...mWifiPlug = " + fragment.activity.wifiPlug);
        WifiPlugOperator.getInstance(fragment.activity.getApplicationContext()).addPlug(fragment.activity.wifiPlug);
        // The result arrives later through TaskConfiguredCallback, which posts a toast runnable to
        // the activity handler.
        WifiPlugOperator.getInstance(fragment.activity.getApplicationContext()).addPlugWithCallback(fragment.activity.wifiPlug, new TaskConfiguredCallback(this));
        final WifiPlugTimerTaskActivity activity = fragment.activity;
        Logger.d(WifiPlugTimerTaskActivity.TAG, "onWifiPlugTaskConfigured......\u914d\u7f6e\u5b8c\u6210....");
        // The pop happens at once, without waiting for the callback, so the result toast can
        // appear after this screen is gone.
        activity.getSupportFragmentManager().popBackStack();
    }
}
