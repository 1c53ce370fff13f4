package com.ixtetro.icontrol.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.ixtetro.icontrol.entity.RemoteUsage;

import java.util.List;

/**
 * Reads the saved usage list that LocalRecordHelper and the upload classes share, using the
 * owner's context.
 */
final class RecordsReader {
	final LocalRecordHelper owner;

	RecordsReader(LocalRecordHelper owner) {
		this.owner = owner;
	}

	/**
	 * A missing or empty stored string yields null rather than an empty list, and callers check
	 * for that null.
	 */
	public final List<RemoteUsage> loadRecords() {
		String stored = this.owner.context.getSharedPreferences("records_for_local_remote_download", Context.MODE_PRIVATE).getString("var_local_remotes_download_records", null);
		return stored != null && !stored.equals("") ? JSON.parseObject(stored, new RecordListType(this)) : null;
	}
}
