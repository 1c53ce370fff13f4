/*
 * Dialog button handler that sets the owning view's keyName to a single space, whichever button
 * was pressed.
 */
package com.elnotra.view;

import android.content.DialogInterface;

final class ResetClickListener implements DialogInterface.OnClickListener {
	final RecInfrareds_ChoseKeyFunctionView view;

	ResetClickListener(RecInfrareds_ChoseKeyFunctionView view) {
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.view.keyName = " ";
	}
}
