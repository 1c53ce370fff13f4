/*
 * Applies a plug state reply to one card, reaching the adapter, holder and position through
 * callback.parent.clickListener. A reply of 0 sets the plug to state 1, copies power and USB into
 * it and enables the card as getView does for a usable row. Any other reply sets the plug to state
 * 0 and shows the connect button again. Either way, the scanning icon stops and is hidden.
 */
package com.elnotra.view;

import android.view.View;

import com.ericaapps.remote.controlbj.R;

final class PlugStatusUpdater implements Runnable {
    final PlugStatusCallback callback;
    final int state;
    final boolean power;
    final boolean usb;

    PlugStatusUpdater(PlugStatusCallback callback, int state, boolean power, boolean usb) {
        this.callback = callback;
        this.state = state;
        this.power = power;
        this.usb = usb;
    }

    @Override
    public void run() {
        // The reply code and the stored state differ. Reply 0 stores state 1, which getView treats
        // as usable. A non-zero reply stores 0, which getView shows with the connect button.
        if (state == 0) {
            // The plug is updated first, so the toggles below read the new power and USB values
            // back from it.
            callback.parent.clickListener.adapter.plugs.get(callback.parent.clickListener.position).setPower(power);
            callback.parent.clickListener.adapter.plugs.get(callback.parent.clickListener.position).setUsb(usb);
            callback.parent.clickListener.adapter.plugs.get(callback.parent.clickListener.position).setState(1);
            callback.parent.clickListener.holder.ledRow.setEnabled(true);
            callback.parent.clickListener.holder.wifiToggle.setEnabled(true);
            callback.parent.clickListener.holder.usbToggle.setEnabled(true);
            callback.parent.clickListener.holder.scheduleRow.setEnabled(true);
            callback.parent.clickListener.holder.remoteRow.setEnabled(true);
            callback.parent.clickListener.holder.ioRow.setEnabled(true);
            callback.parent.clickListener.holder.infoRow.setEnabled(true);
            callback.parent.clickListener.holder.usbIcon.setEnabled(true);
            callback.parent.clickListener.holder.powerIcon.setImageResource(R.drawable.wifiplug_icon_connected);
            callback.parent.clickListener.holder.wifiIcon.clearAnimation();
            callback.parent.clickListener.holder.wifiIcon.setVisibility(View.GONE);
            callback.parent.clickListener.holder.wifiToggle.setChecked(callback.parent.clickListener.adapter.plugs.get(callback.parent.clickListener.position).isPower());
            callback.parent.clickListener.holder.usbToggle.setChecked(callback.parent.clickListener.adapter.plugs.get(callback.parent.clickListener.position).isUsb());

            callback.parent.clickListener.holder.cancelButton.setVisibility(View.GONE);

            // Mirrors the group check in getView: only group 1 keeps the share row enabled, and
            // other groups get it disabled at 0.5 alpha.
            if (callback.parent.clickListener.adapter.plugs.get(callback.parent.clickListener.position).getGroup() == 1) {
                callback.parent.clickListener.holder.infoRow.setEnabled(true);
            } else {
                callback.parent.clickListener.holder.infoRow.setEnabled(false);
                callback.parent.clickListener.holder.infoRow.setAlpha(0.5f);
            }
            // Makes getView redraw every card from the updated list. If this plug is the current
            // one, that redraw also connects its heartbeat.
            callback.parent.clickListener.adapter.notifyDataSetChanged();
        } else {
            // Only the plug and this holder change here, so the card keeps the disabled controls
            // that getView gave it.
            callback.parent.clickListener.adapter.plugs.get(callback.parent.clickListener.position).setState(0);
            callback.parent.clickListener.holder.powerIcon.setImageResource(R.drawable.wifiplug_icon);

            callback.parent.clickListener.holder.cancelButton.setVisibility(View.VISIBLE);
        }
        // Runs for both replies and stops the animation that ConnectClickListener started.
        callback.parent.clickListener.holder.wifiIcon.clearAnimation();
        callback.parent.clickListener.holder.wifiIcon.setVisibility(View.GONE);

    }
}
