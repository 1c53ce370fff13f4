/*
 * Delayed task posted by displayScene that runs checkSamsungPrompt for the shown remote, but only
 * while the fragment still holds a live activity.
 */
package com.ixtetro.icontrol;

import android.os.Build;

import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.remotes.RemoteUtils;

final class RemoteDisplayTask implements Runnable {

    final RemoteMenuFragment owner;
    final Remote remote;

    RemoteDisplayTask(RemoteMenuFragment remoteMenuFragment, Remote remote) {
        owner = remoteMenuFragment;
        this.remote = remote;
    }

    @Override
    public void run() {
        if (owner.activity != null) {
            // Activity.isDestroyed exists only from API 17, so older devices skip that check and
            // rely on the null test above.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !owner.activity.isDestroyed())
                RemoteUtils.checkSamsungPrompt(owner.activity, remote);
        }

    }

}
