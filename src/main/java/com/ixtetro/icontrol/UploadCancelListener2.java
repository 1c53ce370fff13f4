/*
 * Negative button of the upload confirmation dialog; it only dismisses the dialog, so nothing is
 * uploaded.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class UploadCancelListener2 implements DialogInterface.OnClickListener
{
	final SyncButtonClickListener parent;

	UploadCancelListener2(SyncButtonClickListener parent)
	{
		super();
		this.parent = parent;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
