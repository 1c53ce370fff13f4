/*
 * Stores a JSON list of downloaded remote usages in private shared preferences and periodically
 * sends it to the server. saveDownloadRecord appends through RecordsReader, then may start an
 * UploadRecordsTask thread. That task's UploadRecordsCallback clears the list and stamps the
 * upload time on success.
 */
package com.ixtetro.icontrol.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.ixtetro.icontrol.entity.RemoteUsage;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class LocalRecordHelper {
	private static LocalRecordHelper instance;
	Context context;
	RecordsReader reader;

	private LocalRecordHelper(Context context) {
		this.context = context;
		this.reader = new RecordsReader(this);
	}

	/**
	 * Lazy singleton: the context from the first call is kept, and contexts passed to later calls
	 * are ignored.
	 */
	public static LocalRecordHelper getInstance(Context context) {
		if (instance == null)
			instance = new LocalRecordHelper(context);

		return instance;
	}

	/**
	 * A null or empty remoteId stores nothing but still runs the upload-time check below.
	 */
	public final void saveDownloadRecord(String remoteId, int usage) {
		RecordsReader recordsReader = this.reader;
		if (remoteId != null && !remoteId.equals("")) {
			RemoteUsage remoteUsage = new RemoteUsage(remoteId, usage);
			List<RemoteUsage> records = recordsReader.loadRecords();
			if (records != null) {
				Iterator<RemoteUsage> iterator = records.iterator();
				boolean found = false;
				while (iterator.hasNext()) {
					RemoteUsage existing = iterator.next();
					if (existing != null && existing.getRemote_id() != null && existing.getRemote_id().equals(remoteId)) {
						found = true;
						break;
					}
				}
				// only store each remote once
				if (!found) {
					// A duplicate id keeps the earlier entry, and the new usage value is dropped.
					records.add(remoteUsage);
					recordsReader.owner.context.getSharedPreferences("records_for_local_remote_download", Context.MODE_PRIVATE).edit().putString("var_local_remotes_download_records",
							JSON.toJSONString(records)).commit();
				}
			} else {
				// With no stored list, or an empty stored string, a fresh list is started.
				records = new ArrayList<RemoteUsage>();
				records.add(remoteUsage);
				recordsReader.owner.context.getSharedPreferences("records_for_local_remote_download", Context.MODE_PRIVATE).edit().putString("var_local_remotes_download_records",
						JSON.toJSONString(records)).commit();
			}
		}
		// Defaults to 0 before any successful upload, so the first save always starts one. Only a
		// success moves this stamp, so failed or skipped uploads retry on every later save.
		long lastUpdateTime = this.reader.owner.context.getSharedPreferences("records_for_local_remote_download", Context.MODE_PRIVATE).getLong("var_local_remotes_records_last_update_time", 0L);
		// upload the records when more than 12 hours passed since the last upload
		if ((new Date().getTime() - lastUpdateTime > 43200000L ? 1 : 0) != 0) {
			Logger.debug("LocalRemoteDownLoadRecHepler", "upload_remote_dowloaded_rec..............");
			new Thread(new UploadRecordsTask(this)).start();
		}
	}
}
