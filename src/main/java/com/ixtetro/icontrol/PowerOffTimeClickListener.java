/*
 * Click on the off-time row opens the picker with isOn false, so the chosen date becomes the
 * task's off time.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class PowerOffTimeClickListener implements View.OnClickListener
{
    final TimerTaskConfigFragment fragment;
    
    PowerOffTimeClickListener(final TimerTaskConfigFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(final View view) {
        fragment.showTimePicker(false);
    }
}
