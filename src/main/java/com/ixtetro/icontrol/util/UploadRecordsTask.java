/*
 * Runs on the thread started by saveDownloadRecord. It reloads the saved records and sends a
 * non-empty list to RemoteService, with UploadRecordsCallback handling the reply.
 */
package com.ixtetro.icontrol.util;

import com.ixtetro.icontrol.entity.RemoteUsage;
import com.ixtetro.icontrol.net.RemoteService;

import java.util.List;

final class UploadRecordsTask implements Runnable {
	final LocalRecordHelper owner;

	UploadRecordsTask(LocalRecordHelper owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		List<RemoteUsage> records = this.owner.reader.loadRecords();
		Logger.debug("LocalRemoteDownLoadRecHepler", "upload_remote_dowloaded_rec..............recs = " + records);
		// A null or empty list sends nothing, and the timestamp stays unchanged.
		if ((records != null) && (records.size() > 0))
			RemoteService.getInstance(this.owner.context).uploadLocalCloudRemotesUsed(records, new UploadRecordsCallback(this));
	}
}
