/*
 * Reads all stored watch records and, if there are any, uploads them through ForenoticeApi;
 * WatchRecordUploadCallback deletes them once the server confirms. A null or empty result skips
 * both the upload and the analytics event.
 */
package com.elnotra.tv;

import com.elnotra.database.DatabaseManager;
import com.ixtetro.icontrol.net.ForenoticeApi;
import com.ixtetro.icontrol.util.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

final class WatchRecordUploader implements Runnable{

    final TvForenoticeManager manager;

    WatchRecordUploader(TvForenoticeManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
    	List recs = DatabaseManager.getInstance().getTvWatchRecords();
    	if (recs != null && recs.size() > 0) {
    		Logger.debug("TvForenoticeManager", "uploadWatchRecs.........上传....recs.size = " + recs.size());
    		ForenoticeApi.getInstance(manager.context).uploadWatchRecords(recs, new WatchRecordUploadCallback(this));
    		// The event is sent when the upload starts, whatever the server later replies.
    		MobclickAgent.onEvent(manager.context, "icontrol_upload_tv_records");
    	}
    }
}
