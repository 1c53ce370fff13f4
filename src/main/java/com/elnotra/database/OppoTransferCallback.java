/*
 * Completion signal for the RemoteData.db move, fired after the old database is deleted.
 */
package com.elnotra.database;

public interface OppoTransferCallback {
    void onDone();
}
