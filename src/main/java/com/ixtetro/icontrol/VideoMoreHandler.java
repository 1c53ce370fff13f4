/*
 * Takes the item list sent by VideoMoreLoadRunnable and updates the video list screen. The state
 * becomes -1 when the list is null or empty, and 1 otherwise. It then clears the loading flag and
 * refreshes the adapter.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;

import com.elnotra.tuzi.entity.TuziVideoItemBean;

import java.util.List;

final class VideoMoreHandler
		extends Handler {
	VideoMoreHandler(TuziVideoMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void handleMessage(Message msg) {
		List<TuziVideoItemBean> items = (List<TuziVideoItemBean>) msg.obj;
		if ((items == null) || (items.size() == 0)) {
			this.activity.updateViewState(-1);
		} else if ((this.activity.hasMore) && (this.activity.page != 2)) {
			this.activity.updateViewState(1);
		} else {
			this.activity.updateViewState(1);
		}
		this.activity.loading = false;
		this.activity.adapter.notifyDataSetChanged();
	}

	final TuziVideoMoreActivity activity;
}
