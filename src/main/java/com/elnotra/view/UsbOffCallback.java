/*
 * Receives the plug's reply to a USB power-off request and posts the result code to the page
 * handler as a UsbOffResultTask.
 */
package com.elnotra.view;

import com.plugsdk.callback.PlugCallback;

final class UsbOffCallback extends PlugCallback {
    final UsbOffRequestTask owner;

    UsbOffCallback(UsbOffRequestTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(int resultCode) {
        owner.owner.adapter.handler.post(new UsbOffResultTask(this, resultCode));
    }
}
