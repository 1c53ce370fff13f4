/*
 * Runnable that redraws the config fragment's on and off labels from the activity's shared
 * periodicTask, then re-checks the OK button. Each missing time, or a missing task, shows "--:--".
 */
package com.ixtetro.icontrol;

final class RefreshFragmentRunnable implements Runnable
{
    final WifiPlugTimerTaskActivity activity;
    
    RefreshFragmentRunnable(final WifiPlugTimerTaskActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        final TimerTaskConfigFragment timerTaskConfigFragment = activity.configFragment;
        if (timerTaskConfigFragment.activity.periodicTask != null) {
            // Each time is formatted on its own; for example, on 07:30 with off null shows the
            // formatted on time and "--:--" for off.
            timerTaskConfigFragment.powerOnTimeText.setText((timerTaskConfigFragment.activity.periodicTask.getOn_time() == null) ? "--:--" : timerTaskConfigFragment.activity.timeFormat.format(timerTaskConfigFragment.activity.periodicTask.getOn_time()));
            timerTaskConfigFragment.powerOffTimeText.setText((timerTaskConfigFragment.activity.periodicTask.getOff_time() == null) ? "--:--" : timerTaskConfigFragment.activity.timeFormat.format(timerTaskConfigFragment.activity.periodicTask.getOff_time()));
        }
        else {
            timerTaskConfigFragment.powerOnTimeText.setText("--:--");
            timerTaskConfigFragment.powerOffTimeText.setText("--:--");
        }
        // This is called in both branches so the OK button state matches the labels just drawn.
        timerTaskConfigFragment.updateSaveButton();
    }
}
