/*
 * UI step posted by TimeSelectedCallback after an off time is picked. It shows the date in the
 * activity's timeFormat, or "--:--" when the date is null, then re-checks the OK button.
 */
package com.ixtetro.icontrol;

import java.util.Date;

final class OffTimeTextRunnable
    implements Runnable
{
        final Date date;
        final TimeSelectedCallback parent;
        
            OffTimeTextRunnable(final TimeSelectedCallback parent, final Date date) {
                this.parent = parent;
                this.date = date;
            }
        
            @Override
            public final void run() {
                parent.fragment.powerOffTimeText.setText((this.date == null) ? "--:--" : parent.fragment.activity.timeFormat.format(this.date));
                // updateSaveButton reads the task's off time, which TimeSelectedCallback sets
                // before posting this runnable.
                parent.fragment.updateSaveButton();
            }
}
