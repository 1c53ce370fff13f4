/*
 * Switches the sync screen from cloud to local: it swaps the indicator lines and button image,
 * hides the paid-remote selector, starts a thread that obtains RemoteService, then reloads
 * settings. A click while already local does nothing.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ExclusiveOnClickListener;

final class CloudToLocalClickListener extends ExclusiveOnClickListener {
	final SceneRemoteSettingSyncActivity activity;

	CloudToLocalClickListener(SceneRemoteSettingSyncActivity syncActivity) {
	this.activity = syncActivity;
	}

	@Override
	public final void onViewClick(View v) {
		if (activity.settingSource == SyncMode.CLOUD) {
			activity.rightButton.setBackgroundResource(R.drawable.cloud_up);
			activity.localLine.setVisibility(View.VISIBLE);
			activity.cloudLine.setVisibility(View.INVISIBLE);
			// settingSource is set before syncLoadSettings runs, so any code that reads it during
			// the reload sees LOCAL.
			activity.settingSource = SyncMode.LOCAL;

			activity.selectDownloadBuyedLayout.setVisibility(View.GONE);

			(new Thread(new LocalSyncRunnable(this))).start();
			// syncLoadSettings runs straight after the thread starts and does not wait for it.
			SceneRemoteSettingSyncActivity.syncLoadSettings(activity);
		}
	}
}
