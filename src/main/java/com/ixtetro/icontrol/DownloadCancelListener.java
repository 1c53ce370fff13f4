/*
 * Negative button of the cloud-download confirmation dialog; it only dismisses the dialog, so no
 * download starts.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class DownloadCancelListener implements DialogInterface.OnClickListener
{
	final SyncButtonClickListener parent;

	DownloadCancelListener(SyncButtonClickListener parent)
	{
		super();
		this.parent = parent;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
