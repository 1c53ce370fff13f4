/*
 * Handles the server's answer to a records upload. On success it clears the saved usage list and
 * stores the current time, which resets LocalRecordHelper's twelve-hour check.
 */
package com.ixtetro.icontrol.util;

import android.content.Context;

import com.ixtetro.icontrol.net.UploadResultListener;

import java.util.Date;

final class UploadRecordsCallback implements UploadResultListener {
	final UploadRecordsTask task;

	UploadRecordsCallback(UploadRecordsTask task) {
		this.task = task;
	}

	@Override
	public final void onResult(int resultCode) {
		// 10000: upload succeeded, clear the stored records and remember the time
		if (resultCode == 10000) {
			this.task.owner.reader.owner.context.getSharedPreferences("records_for_local_remote_download", Context.MODE_PRIVATE).edit().remove("var_local_remotes_download_records").commit();
			this.task.owner.reader.owner.context.getSharedPreferences("records_for_local_remote_download", Context.MODE_PRIVATE).edit().putLong("var_local_remotes_records_last_update_time", new Date().getTime())
					.commit();
		}
	}
}
