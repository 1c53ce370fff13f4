/*
 * Worker-thread server step of the error-icon retry, started by RemoveResultRunnable after the
 * plug accepted removeUser. It calls deleteUser with the plug token, the signed-in user's token
 * and the row user's token.
 */
package com.elnotra.view;

import com.elnotra.util.VariableManager;
import com.ixtetro.device.model.UserInfo;

final class UnshareRunnable
        implements Runnable {

    final RemoveResultRunnable owner;

    UnshareRunnable(RemoveResultRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.owner.owner.owner.owner.shareApi.deleteUser(owner.owner.owner.owner.owner.plug.getToken(), VariableManager.getInstance().getUserInfo().getToken(), ((UserInfo) owner.owner.owner.owner.owner.users.get(owner.owner.owner.owner.position)).getUser_token(), new UnshareCallback(this));
    }
}
