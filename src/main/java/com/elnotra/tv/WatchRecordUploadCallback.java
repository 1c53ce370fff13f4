/*
 * Handles the server reply to a watch-record upload. Only on code 10000 are all local watch
 * records deleted and the upload time saved; after any other code the records stay in the
 * database.
 */
package com.elnotra.tv;

import com.elnotra.app.IControlApplication;
import com.elnotra.database.DatabaseManager;
import com.ixtetro.icontrol.net.CodeListener;

final class WatchRecordUploadCallback implements CodeListener {

    final WatchRecordUploader uploader;

    WatchRecordUploadCallback(WatchRecordUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public final void onResult(int retCode) {
        if (retCode == 10000) {
            DatabaseManager.getInstance().deleteWatchRecords();
            IControlApplication.getInstance();
            IControlApplication.saveWatchRecordsUploadTime();
        }
    }
}
