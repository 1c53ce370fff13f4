/*
 * Posts the plug's removeUser result code as a RemoveResultRunnable on the shared-user adapter's
 * handler, so row views change on that thread.
 */
package com.elnotra.view;

import com.plug.sdk.PlugCallback;

final class PlugRemoveCallback extends PlugCallback {

    final SharedUserRemoveRunnable owner;

    PlugRemoveCallback(SharedUserRemoveRunnable sharedUserRemoveRunnable) {
        owner = sharedUserRemoveRunnable;
    }

    @Override
    public final void onResult(int code) {
        owner.owner.owner.handler.post(new RemoveResultRunnable(this, code));
    }
}
