/*
 * Hands the plug's removeUser result code to a DeleteResultRunnable posted on the shared-user
 * adapter's handler thread.
 */
package com.elnotra.view;

import com.plug.sdk.PlugCallback;

final class DeletePlugCallback extends PlugCallback {

    final DeleteUserRunnable owner;

    DeletePlugCallback(DeleteUserRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(int code) {
        owner.owner.owner.handler.post( new DeleteResultRunnable(this, code));
    }
}
