/*
 * Types the dialog's current text into the selected box from a worker thread.
 */
package com.elnotra.ott;

import android.util.Log;

import com.elnotra.app.IControlApplication;

final class InputTextTask implements Runnable {
	InputTextTask(InputTextDialogListener dialogListener) {
		this.dialogListener = dialogListener;
	}

	public void run() {
		// With no box selected nothing is sent, and any exception from the box call is only
		// logged.
		try {
			final OttClient currentBox = IControlApplication.getCurrentRemoteInfo();
			if (currentBox != null) {
				currentBox.inputText(dialogListener.inputField.getText().toString());
			}
		} catch (Exception e) {
			Log.e("SnapShotActivity", "input text failed!");
		}
	}

	final InputTextDialogListener dialogListener;
}
