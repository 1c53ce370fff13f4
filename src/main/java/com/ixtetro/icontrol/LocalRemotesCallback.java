/*
 * Receives the first page of a local search started by LoadRemotesRunnable. It appends the page to
 * the activity's localRemotes list and signals the handler with message 10, or with message 11
 * when the page is null or empty.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.elnotra.search.RemoteListCallback;
import com.ixtetro.icontrol.entity.remote.Remote;

import java.util.ArrayList;
import java.util.List;

final class LocalRemotesCallback implements RemoteListCallback {

    final LoadRemotesRunnable owner;

    LocalRemotesCallback(LoadRemotesRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onRemotesLoaded(List<Remote> remotes) {
        if (remotes != null && remotes.size() > 0) {
            // The list is created on first use and after that only grows; NetRemotesCallback
            // appends to the same list.
            if (owner.activity.localRemotes == null) {
                owner.activity.localRemotes = new ArrayList<>();
            }

            owner.activity.localRemotes.addAll(remotes);

            Message msg = owner.activity.handler.obtainMessage(10);
            // Posting is skipped after destruction, but the append above has already happened.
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
