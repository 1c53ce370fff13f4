/*
 * Handles a tap on a card's remote row. With no remotes stored, it opens the remote-binding dialog
 * with a null action. Otherwise it broadcasts the IR socket outlet selection and posts the last
 * used remote on EventBus, and does nothing if no remote was last used.
 */
package com.elnotra.view;

import android.view.View;

import com.elnotra.util.RemoteStateManager;
import com.ixtetro.icontrol.entity.remote.Remote;

final class RemoteClickListener implements View.OnClickListener {
    final int position;
    final PlugManagerPage adapter;

    RemoteClickListener(PlugManagerPage adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (RemoteStateManager.getInstance().getAllRemotes().size() <= 0) {
            adapter.showAirRemoteDialog(position, adapter.plugs.get(position), null);
        } else {
            Remote remote = RemoteStateManager.getInstance().getLastUsedRemote();
            if (remote != null) {
                adapter.broadcastCheckDevices();
                de.greenrobot.event.EventBus.getDefault().post(remote);
            }
        }

    }
}
