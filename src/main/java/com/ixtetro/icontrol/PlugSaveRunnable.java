/*
 * Background task started by SyncResultCallback after a successful sync. It passes the bind info
 * list to TiQiaLoginActivity_.downloadRemotes starting at index 0, together with the application
 * context and the activity's UI handler.
 */
package com.ixtetro.icontrol;

import java.util.List;

final class PlugSaveRunnable implements Runnable {
    PlugSaveRunnable(SyncResultCallback syncResultCallback, List infos) {
        parent = syncResultCallback;
        list = infos;
    }

    @Override
    public final void run() {
        // The parent.parent.parent chain walks from the callback to SyncRunnable, then to
        // LoginOrSyncClickListener, then to its activity.
        TiQiaLoginActivity_.downloadRemotes(list, 0, parent.parent.parent.activity.getApplicationContext(), parent.parent.parent.activity.uiHandler);
    }

    final SyncResultCallback parent;
    final List list;
}
