/*
 * Runs the id-only path of OppoDbUpgradeHelper.transferOppoRemotes on its own thread. It walks the
 * id list, passing over null or empty entries, then deletes RemoteData.db and signals
 * OppoTransferCallback.onDone from this worker thread.
 */
package com.elnotra.database;

import android.content.Context;

import java.util.Iterator;
import java.util.List;

final class OppoRemoteIdsTask implements Runnable {

    final List ids;
    final Context context;
    final OppoTransferCallback callback;

    OppoRemoteIdsTask(List<String> ids, Context context, OppoTransferCallback callback) {
        this.ids = ids;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        for ( Iterator iterator = ids.iterator(); iterator.hasNext(); ) {
            String id = (String) iterator.next();
            if ( id == null || id.equals("") ) {
                continue;
            }
        }

        OppoDbUpgradeHelper.deleteOppoDb(context);
        callback.onDone();
    }
}
