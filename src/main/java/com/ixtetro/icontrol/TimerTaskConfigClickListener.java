package com.ixtetro.icontrol;

import android.view.View;

final class TimerTaskConfigClickListener implements View.OnClickListener
{
    final WifiPlugTimerTaskActivity activity;
    
    TimerTaskConfigClickListener(final WifiPlugTimerTaskActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Delegates to the activity's static onTimerTaskConfigClicked handler.
     */
    @Override
    public final void onClick(final View view) {
        WifiPlugTimerTaskActivity.onTimerTaskConfigClicked(activity);
    }
}
