/*
 * Positive button of the upload confirmation dialog: it dismisses the dialog, then uploads the
 * local settings through the sync activity's static uploadLocalSettings.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class UploadConfirmListener2 implements DialogInterface.OnClickListener
{
	final SyncButtonClickListener parent;

	UploadConfirmListener2(SyncButtonClickListener parent)
	{
		super();
		this.parent = parent;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		SceneRemoteSettingSyncActivity.uploadLocalSettings(parent.activity);
	}
}
