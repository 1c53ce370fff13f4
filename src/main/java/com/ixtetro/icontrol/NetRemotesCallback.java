/*
 * Receives a further page from localSearcher.loadNextPage. It handles that page like
 * LocalRemotesCallback, except the remotes first pass through RemoteUtils.clearNamesNotOwned.
 * Non-empty pages are appended to localRemotes and signalled with message 10; null or empty pages
 * are signalled with 11.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.elnotra.search.RemoteListCallback;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.entity.remote.Remote;

import java.util.ArrayList;
import java.util.List;

final class NetRemotesCallback implements RemoteListCallback {

    final LoadRemotesRunnable owner;

    NetRemotesCallback(LoadRemotesRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onRemotesLoaded(List<Remote> remotes) {
        if (remotes != null && remotes.size() > 0) {

            // This runs before the remotes join the shared list, so the adapter shows the
            // processed entries.
            RemoteUtils.clearNamesNotOwned(remotes);

            if (owner.activity.localRemotes == null) {
                owner.activity.localRemotes = new ArrayList<>();
            }

            owner.activity.localRemotes.addAll(remotes);
            // Message 10 makes the handler refresh the existing adapter, which works over the
            // grown localRemotes.
            Message msg = owner.activity.handler.obtainMessage(10);
            if (!owner.activity.isDestroyed()) {
                owner.activity.handler.sendMessage(msg);
            }
        } else {
            Message msg = owner.activity.handler.obtainMessage(11);
            if (!owner.activity.isDestroyed()) {
                owner.activity.handler.sendMessage(msg);
            }
        }
    }
}
