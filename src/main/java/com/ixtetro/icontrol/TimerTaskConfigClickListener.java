/*
 * Forwards the click to the timer activity's onBackPressed, so leaving takes the same path as the
 * system back key.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class TimerTaskConfigClickListener implements View.OnClickListener
{
    final WifiPlugTimerTaskActivity activity;
    
    TimerTaskConfigClickListener(final WifiPlugTimerTaskActivity activity) {
        this.activity = activity;
    }
    
    /**
     * The left (back) button leaves the timer screen.
     */
    @Override
    public final void onClick(final View view) {
        activity.onBackPressed();
    }
}
