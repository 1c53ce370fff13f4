/*
 * Click on the on-time row opens the picker with isOn true, so the chosen date becomes the task's
 * on time.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class PowerOnTimeClickListener implements View.OnClickListener
{
    final TimerTaskConfigFragment fragment;
    
    PowerOnTimeClickListener(final TimerTaskConfigFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(final View view) {
        fragment.showTimePicker(true);
    }
}
