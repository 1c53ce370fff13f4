/*
 * Positive-button handler for the no-device notice built by NoDeviceDialogClickListener; a click
 * only closes that dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class DismissClickListener2 implements android.content.DialogInterface.OnClickListener {
	final NoDeviceDialogClickListener noDeviceDialogClickListener;

	DismissClickListener2(NoDeviceDialogClickListener noDeviceDialogClickListener) {
		this.noDeviceDialogClickListener = noDeviceDialogClickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
