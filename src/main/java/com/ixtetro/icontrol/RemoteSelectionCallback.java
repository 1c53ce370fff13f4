/*
 * Callback for the remote menu: a remote was chosen in a scene, or the selection was cleared.
 */
package com.ixtetro.icontrol;

import com.ixtetro.icontrol.entity.remote.RemoteBase;
import com.ixtetro.icontrol.entity.remote.RemoteScene;

public interface RemoteSelectionCallback {
    /**
     * ListItemClickListener calls this with forceScrollToTop set to true.
     */
    public abstract void onRemoteSelected(RemoteScene scene, RemoteBase remote, boolean forceScrollToTop);

    public abstract void onSelectionCleared();
}
