/*
 * Starts a USB power change for one plug card. It disables the toggle and runs a UsbOnRequestTask
 * or UsbOffRequestTask on a new thread. The matching result task later re-enables the toggle.
 */
package com.elnotra.view;

import android.view.View;

final class UsbToggleListener implements View.OnClickListener {
    final int position;
    final PlugManagerPage adapter;
    final PlugCardViews holder;

    UsbToggleListener(PlugManagerPage adapter, PlugCardViews holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The toggle stays disabled until the plug reports the result
        if (holder.usbToggle.isChecked()) {
            holder.usbToggle.setChecked(true);
            holder.usbToggle.setEnabled(false);
            new Thread(new UsbOnRequestTask(this)).start();
        } else {
            holder.usbToggle.setChecked(false);
            holder.usbToggle.setEnabled(false);
            new Thread(new UsbOffRequestTask(this)).start();
        }
    }
}
