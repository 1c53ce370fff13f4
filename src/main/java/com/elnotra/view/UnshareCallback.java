/*
 * Posts the server's deleteUser result code as an UnshareResultRunnable on the shared-user
 * adapter's handler, six owner links up.
 */
package com.elnotra.view;

import com.ixtetro.net.plug.DeleteUserCallback;

final class UnshareCallback
        implements DeleteUserCallback {

    final UnshareRunnable owner;

    UnshareCallback(UnshareRunnable owner) {

        this.owner = owner;
    }

    @Override
    public final void onDeleteUser(int code)
    {
        owner.owner.owner.owner.owner.owner.handler.post(new UnshareResultRunnable(this, code));
    }
}
