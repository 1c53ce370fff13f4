/*
 * Passes the server's deleteUser result code to a DeleteUserTask posted on the shared-user
 * adapter's handler, six owner links up.
 */
package com.elnotra.view;

import com.ixtetro.net.plug.DeleteUserCallback;

final class DeleteUnshareCallback
        implements DeleteUserCallback {

    final DeleteUnshareRunnable owner;

    DeleteUnshareCallback(DeleteUnshareRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onDeleteUser(int code) {
        owner.owner.owner.owner.owner.owner.handler.post(new DeleteUserTask(this, code));
    }
}
