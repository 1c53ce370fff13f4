/*
 * Receives the plug's reply to a rename request and posts the result code to the page handler as a
 * RenameResultTask.
 */
package com.elnotra.view;

import com.plugsdk.callback.PlugCallback;

final class RenameCallback extends PlugCallback {
    final RenamePlugTask owner;

    RenameCallback(RenamePlugTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(int resultCode) {
        owner.owner.adapter.handler.post(new RenameResultTask(this, resultCode));
    }
}
