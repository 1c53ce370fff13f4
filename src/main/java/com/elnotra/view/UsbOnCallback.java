/*
 * Receives the plug's reply to a USB power-on request and posts the result code to the page
 * handler as a UsbOnResultTask.
 */
package com.elnotra.view;

import com.plugsdk.callback.PlugCallback;

final class UsbOnCallback extends PlugCallback {
    final UsbOnRequestTask owner;

    UsbOnCallback(UsbOnRequestTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(int resultCode) {
        owner.owner.adapter.handler.post(new UsbOnResultTask(this, resultCode));
    }
}
