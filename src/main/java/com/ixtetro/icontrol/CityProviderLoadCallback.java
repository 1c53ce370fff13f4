/*
 * Receives the server's recommended remotes for a city and provider and merges them with the
 * locally stored remotes into the edit activity's cityProviderRemotes list. A result replaces that
 * list only when code is 10000 and the list is non-null; otherwise the previous list is kept, or
 * an empty one is made. Afterwards message 1011 goes to the activity's handler unless the activity
 * is destroyed.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.elnotra.database.DatabaseManager;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.net.CityProviderListener;
import com.ixtetro.icontrol.tv.entity.CityProviderRemote;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class CityProviderLoadCallback implements CityProviderListener {
    final CityProviderLoadTask parentTask;

    CityProviderLoadCallback(CityProviderLoadTask cityProviderLoadTask) {
        parentTask = cityProviderLoadTask;
    }

    @Override
    public final void onResult(int code, List<CityProviderRemote> list) {
        if (code == 10000 && list != null) {
            Logger.info("RoomConfigEditActivity", "获取到“推荐遥控器信息”...............cpRemotes = ");
            parentTask.activity.cityProviderRemotes = list;
        }
        if (parentTask.activity.cityProviderRemotes == null) {
            parentTask.activity.cityProviderRemotes = new ArrayList<CityProviderRemote>();
        }
        // The map keyed by remote_id keeps each id once, so a local remote is appended only if no
        // entry with its id exists yet.
        Map<String, CityProviderRemote> map = new HashMap<String, CityProviderRemote>();
        for (CityProviderRemote cpRemote : parentTask.activity.cityProviderRemotes) {
            if (cpRemote == null || cpRemote.getRemote_id() == null) {
                continue;
            }
            map.put(cpRemote.getRemote_id(), cpRemote);
        }
        if (parentTask.activity.remotes != null) {
            for (Remote remote : parentTask.activity.remotes) {
                // Example: server list [r1, r2] and local remotes [r2, r3, r3] yield [r1, r2, r3];
                // the second r3 is skipped because the first one was already put in the map.
                if (remote == null || remote.getId() == null || map.get(remote.getId()) != null) {
                    continue;
                }
                CityProviderRemote cRemote = new CityProviderRemote();
                cRemote.setRemote_id(remote.getId());
                DatabaseManager.getInstance();
                cRemote.setRemote_name(RemoteUtils.getRemoteName(remote));
                parentTask.activity.cityProviderRemotes.add(cRemote);
                map.put(cRemote.getRemote_id(), cRemote);
            }
        }
        map.clear();
        Message msg = new Message();
        msg.what = 1011;
        if (!parentTask.activity.isDestroyed()) {
            parentTask.activity.handler.sendMessage(msg);
        }
    }
}
