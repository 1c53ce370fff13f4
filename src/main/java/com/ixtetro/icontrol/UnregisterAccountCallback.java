/*
 * Forwards the account authorization result that follows unbinding to the share activity's
 * handler, so UnregisterAccountResultRunnable runs on that handler's thread.
 */
package com.ixtetro.icontrol;

import com.ixtetro.net.plug.AuthCallback;

final class UnregisterAccountCallback implements AuthCallback {
    final UnregisterAccountTask owner;

    UnregisterAccountCallback(UnregisterAccountTask task) {
        owner = task;
    }

    public final void onAuth(int errcode) {
        owner.owner.owner.owner.owner.activity.handler.post(new UnregisterAccountResultRunnable(this, errcode));
    }
}
