/*
 * Keeps the power and USB check boxes from both being checked: checking one unchecks the other.
 */
package com.ixtetro.icontrol;

import android.widget.CompoundButton;

import com.ericaapps.remote.controlbj.R;

final class PowerUsbCheckListener implements CompoundButton.OnCheckedChangeListener {
    final IxtetroWifiPlugTimerTaskConfigActivity activity;

    PowerUsbCheckListener(IxtetroWifiPlugTimerTaskConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking does nothing, so both boxes may be off. If the other box shares this
        // listener, its callback arrives with isChecked false and stops, so the calls cannot loop.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.check_box_power: {
                    activity.usbCheckBox.setChecked(false);
                    break;
                }
                case R.id.check_box_Usb: {
                    activity.powerCheckBox.setChecked(false);
                    break;
                }
            }
        }
    }
}
