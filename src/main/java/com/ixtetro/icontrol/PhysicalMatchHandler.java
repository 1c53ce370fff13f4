/*
 * Handler for the physical remote match activity: on message 2092 it gives the confirm-button row
 * its normal blue background and enables the yes and no buttons.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;

import com.ericaapps.remote.controlbj.R;

final class PhysicalMatchHandler extends Handler {
    final PhysicalRemoteMatchActivity activity;

    PhysicalMatchHandler(PhysicalRemoteMatchActivity activity) {
        this.activity = activity;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        // Messages that arrive after the activity is destroyed are dropped, so its views are never
        // touched.
        if (!this.activity.isDestroyed()) {
            if (msg.what == 2092) {
                this.activity.confirmButtonsLayout.setBackgroundResource(R.drawable.dw_bg_normal_blue);
                this.activity.confirmNoButton.setEnabled(true);
                this.activity.confirmYesButton.setEnabled(true);
            }
        }
    }
}
