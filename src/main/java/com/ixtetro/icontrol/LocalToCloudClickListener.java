/*
 * Switches the sync screen from local to cloud. It shows the cloud indicator and download image
 * and sets settingSource to CLOUD. It shows the paid-remote selector when isIxtetroPackage() is
 * true and requests paid ids if none are cached, then reloads settings. A click while already in
 * cloud mode does nothing.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.util.VariableManager;

final class LocalToCloudClickListener extends ExclusiveOnClickListener {
	final SceneRemoteSettingSyncActivity activity;

	LocalToCloudClickListener(SceneRemoteSettingSyncActivity syncActivity) {
	this.activity = syncActivity;
	}

	@Override
	public final void onViewClick(View v) {
		if (activity.settingSource == SyncMode.LOCAL) {
			activity.rightButton.setBackgroundResource(R.drawable.cloud_down);
			activity.cloudLine.setVisibility(View.VISIBLE);
			activity.localLine.setVisibility(View.INVISIBLE);
			activity.settingSource = SyncMode.CLOUD;
			// The paid-remote selector is shown only when isIxtetroPackage() is true.
			if (VariableManager.isIxtetroPackage()) {
				activity.selectDownloadBuyedLayout
						.setVisibility(View.VISIBLE);
			}

			// Ids are requested only while buyedRemoteIds is null; CloudBuyedRemoteIdsCallback
			// later writes the loaded list into the same field.
			if (activity.buyedRemoteIds == null) {
				activity.buyedRemoteIds = VariableManager
						.getInstance()
						.getBuyedRemoteIds(
								new CloudBuyedRemoteIdsCallback(this));
			}

			SceneRemoteSettingSyncActivity.syncLoadSettings(activity);
		}
	}
}
