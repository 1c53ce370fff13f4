/*
 * Runs off the UI thread and sends the whole wave-data group at the listener's row to the plug.
 * Power is 1 when the toggle is checked and 0 otherwise; PowerResultCallback reports the outcome
 * and re-enables the toggle.
 */
package com.elnotra.view;

import android.widget.CompoundButton;

import java.util.List;

final class PowerToggleTask implements Runnable {
    final SleepPlanSwitchListener listener;
    final boolean checked;
    final CompoundButton toggle;

    PowerToggleTask(SleepPlanSwitchListener sleepPlanSwitchListener, boolean isChecked, CompoundButton buttonView) {
        this.listener = sleepPlanSwitchListener;
        this.checked = isChecked;
        this.toggle = buttonView;
    }

    @Override
    public final void run() {
        int power = 0;
        if (checked)
            power = 1;
        else
            power = 0;
        listener.adapter.controller.sendSleepPlan((List) listener.adapter.groups.get(listener.position), power, new PowerResultCallback(this));
    }
}
