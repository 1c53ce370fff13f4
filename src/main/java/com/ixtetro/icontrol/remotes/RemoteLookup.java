/*
 * Returns the displayed remote for a scene, choosing the source by the application's displayed
 * remote type: 1 reads the stored box entry through OttRemoteUtils, 0 asks RemoteStateManager, and
 * any other value gives null.
 */
package com.ixtetro.icontrol.remotes;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.RemoteStateManager;
import com.ixtetro.icontrol.entity.remote.RemoteBase;
import com.ixtetro.icontrol.entity.remote.RemoteScene;

public final class RemoteLookup {
    public static RemoteBase getRemoteForScene(RemoteScene remoteScene) {
        if (IControlApplication.getInstance().getDisplayedRemoteType() == 1)
            return OttRemoteUtils.getDisplayRemote(remoteScene);

        if (IControlApplication.getInstance().getDisplayedRemoteType() == 0)
            return RemoteStateManager.getInstance().getDisplayRemote(remoteScene);
        return null;
    }
}
