/*
 * Positive button of the cloud-download confirmation dialog: it dismisses the dialog, shows a
 * loading dialog and calls downloadCloudSettings on the sync activity.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.view.LoadingDialog;

final class DownloadConfirmListener implements DialogInterface.OnClickListener
{
	final SyncButtonClickListener parent;

	DownloadConfirmListener(SyncButtonClickListener parent)
	{
		super();
		this.parent = parent;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		// The loading dialog is created once and reused by later confirmations, so its message is
		// set only when it is created.
		if (parent.activity.loadingView == null)
		{
			parent.activity.loadingView = new LoadingDialog(parent.activity);
			parent.activity.loadingView.setMessage(R.string.sync_scene_remote_settings_sync_settings);
		}
		parent.activity.loadingView.show();
		parent.activity.downloadCloudSettings();
	}
}
