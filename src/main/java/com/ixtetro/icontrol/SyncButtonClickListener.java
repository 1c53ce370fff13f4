/*
 * Sync button of the settings sync screen: it chooses upload or download by settingSource and asks
 * for confirmation first. In LOCAL mode it offers to upload local settings; in any other mode it
 * offers to download cloud settings. Each cancel button only closes its dialog.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.entity.DialogBuilder;

final class SyncButtonClickListener extends ExclusiveOnClickListener
{
	final SceneRemoteSettingSyncActivity activity;
	
	SyncButtonClickListener(SceneRemoteSettingSyncActivity activity)
	{
		super();
		this.activity = activity;
	}

	public final void onViewClick(View view)
	{
		if (activity.settingSource == SyncMode.LOCAL)
		{
			// Upload is offered only after localRemoteGroups has been loaded; before that the
			// click does nothing.
			if (activity.localRemoteGroups != null)
			{
				DialogBuilder dialogBuilder = new DialogBuilder(activity);
				dialogBuilder.setMessage(R.string.sync_scene_remote_settings_confirm_upload);
				dialogBuilder.setPositiveButton(R.string.public_ok, new UploadConfirmListener2(this));
				dialogBuilder.setNegativeButton(R.string.public_cancel, new UploadCancelListener2(this));
				dialogBuilder.create().show();
			}
		} else
		{
			DialogBuilder dialogBuilder = new DialogBuilder(activity);
			dialogBuilder.setMessage(R.string.sync_scene_remote_settings_confirm_download);
			dialogBuilder.setPositiveButton(R.string.public_ok, new DownloadConfirmListener(this));
			dialogBuilder.setNegativeButton(R.string.public_cancel, new DownloadCancelListener(this));
			dialogBuilder.create().show();
		}
	}
}
