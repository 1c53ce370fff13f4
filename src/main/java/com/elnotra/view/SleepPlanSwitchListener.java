/*
 * Responds to a sleep-plan toggle. With a communicator it disables the button, blocking repeat
 * taps until PowerResultCallback re-enables it, and sends on a new thread; without one it toasts
 * that the plug is not connected.
 */
package com.elnotra.view;

import android.widget.CompoundButton;
import android.widget.Toast;

final class SleepPlanSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SleepPlanAdapter adapter;
    final int position;

    SleepPlanSwitchListener(SleepPlanAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (adapter.controller != null) {

            buttonView.setEnabled(false);
            new Thread(new PowerToggleTask(this, isChecked, buttonView)).start();

        } else {
            Toast.makeText(adapter.context, "插座未连接!", Toast.LENGTH_SHORT).show();
        }

    }
}
