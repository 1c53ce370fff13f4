/*
 * Click handler that refreshes the sync screen for the source already selected. In cloud mode it
 * shows the cloud indicator, shows the paid-remote selector when isIxtetroPackage() is true, and
 * requests paid ids if none are cached. In local mode it hides the selector and starts a
 * RemoteService thread. Both paths then call syncLoadSettings.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.util.VariableManager;

final class CloudLocalSwitchClickListener extends ExclusiveOnClickListener {
	final SceneRemoteSettingSyncActivity activity;

	CloudLocalSwitchClickListener(SceneRemoteSettingSyncActivity syncActivity) {
	this.activity = syncActivity;
	}

	@Override
	public final void onViewClick(View v) {
		// The cloud branch leaves settingSource at CLOUD, so the local check below is false and at
		// most one branch runs per click.
		if (activity.settingSource == SyncMode.CLOUD) {
			activity.rightButton.setBackgroundResource(R.drawable.cloud_down);
			activity.cloudLine.setVisibility(View.VISIBLE);
			activity.localLine.setVisibility(View.INVISIBLE);
			activity.settingSource = SyncMode.CLOUD;
			if (VariableManager.isIxtetroPackage()) {
				activity.selectDownloadBuyedLayout
						.setVisibility(View.VISIBLE);
			}

			if(activity.buyedRemoteIds == null)
			{
				// The returned list is stored at once, and BuyedRemoteIdsCallback may overwrite it
				// when the ids finish loading.
				activity.buyedRemoteIds = VariableManager.getInstance()
						.getBuyedRemoteIds(new BuyedRemoteIdsCallback(this));
			}

			SceneRemoteSettingSyncActivity.syncLoadSettings(activity);
		}

		if (activity.settingSource == SyncMode.LOCAL) {
			activity.rightButton.setBackgroundResource(R.drawable.cloud_up);
			activity.localLine.setVisibility(View.VISIBLE);
			activity.cloudLine.setVisibility(View.INVISIBLE);
			activity.settingSource = SyncMode.LOCAL;

			activity.selectDownloadBuyedLayout.setVisibility(View.GONE);

			(new Thread(new CloudSyncRunnable(this))).start();
			SceneRemoteSettingSyncActivity.syncLoadSettings(activity);
		}
	}
}
