/*
 * Picker callback created by showTimePicker, where isOn chooses which time is set. It writes the
 * chosen date into the activity's shared periodicTask directly. It then posts OnTimeTextRunnable
 * or OffTimeTextRunnable to the handler to update the label and the OK button.
 */
package com.ixtetro.icontrol;

import com.elnotra.view.OnDateSelectedListener;
import com.ixtetro.icontrol.util.Logger;
import java.util.Date;

final class TimeSelectedCallback
    implements OnDateSelectedListener
{
        final boolean isOn;
        final TimerTaskConfigFragment fragment;
        
            TimeSelectedCallback(final TimerTaskConfigFragment fragment, final boolean isOn) {
                this.fragment = fragment;
                this.isOn = isOn;
            }
        
            @Override
            public final void onDateSelected(final Date date) {
                Logger.e(WifiPlugTimerTaskActivity.TAG, "configTime....##...selectTime...date = " + date);
                if (this.isOn) {
                    // The task field is set before posting, so the posted runnable's
                    // updateSaveButton already sees the new time.
                    fragment.activity.periodicTask.setOn_time(date);
                    fragment.activity.handler.post(new OnTimeTextRunnable(this, date));
                    // The return keeps an on-time pick from also overwriting the off time.
                    return;
                }
                fragment.activity.periodicTask.setOff_time(date);
                fragment.activity.handler.post(new OffTimeTextRunnable(this, date));
            }
}
