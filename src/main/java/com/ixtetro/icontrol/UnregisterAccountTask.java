/*
 * Started after the plug removal succeeds; it calls the share activity's shareManager auth with
 * the plug token, the user's nickname and token and the fixed value 2, reporting through
 * UnregisterAccountCallback.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.VariableManager;

final class UnregisterAccountTask implements Runnable {
    final UnregisterResultRunnable owner;

    UnregisterAccountTask(UnregisterResultRunnable resultRunnable) {
        owner = resultRunnable;
    }

    public final void run() {
        owner.owner.owner.owner.activity.shareManager.auth(owner.owner.owner.owner.activity.currentPlug.getToken(), VariableManager.getInstance().getUserInfo().getNickName(), VariableManager.getInstance().getUserInfo().getToken(), 2, new UnregisterAccountCallback(this));
    }
}
