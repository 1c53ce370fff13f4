/*
 * Receives the delete request's result code and posts a PlugDeleteResultRunnable to the owner
 * page's handler, so list and dialog changes run there.
 */
package com.elnotra.view;

import com.ixtetro.net.plug.DeleteUserCallback;

final class PlugDeleteCallback implements DeleteUserCallback {
    final PlugDeleteRunnable parent;

    PlugDeleteCallback(PlugDeleteRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onDeleteUser(int code) {
        parent.parent.owner.handler.post(new PlugDeleteResultRunnable(this, code));
    }
}
