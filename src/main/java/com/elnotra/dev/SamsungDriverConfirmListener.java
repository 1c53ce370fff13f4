/*
 * Positive-button listener for the driver notice. It saves the current DeviceManager device type
 * through VariableManager so the notice can be suppressed, then dismisses the dialog.
 */
package com.elnotra.dev;

import android.content.DialogInterface;

import com.elnotra.util.VariableManager;

final class SamsungDriverConfirmListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		VariableManager variableManager = VariableManager.getInstance();
		variableManager.saveSamsungDevice(com.elnotra.dev.DeviceManager.getInstance().getDeviceType());
		dialog.dismiss();
	}
}
