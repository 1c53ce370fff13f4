/*
 * Receives the plug's reply to a power-off request and posts the result code as a
 * WifiToggleResultTask. The handler is reached through the owner chain.
 */
package com.elnotra.view;

import com.plugsdk.callback.PlugCallback;

final class WifiToggleCallback extends PlugCallback {
    final PlugPowerOffRunnable owner;

    WifiToggleCallback(PlugPowerOffRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(int resultCode) {
        owner.parent.owner.handler.post(new WifiToggleResultTask(this, resultCode));
    }
}
