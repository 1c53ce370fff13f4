/*
 * Posted 1.5 s after text input is sent, this runnable asks the snapshot screen for a fresh
 * screenshot.
 */
package com.elnotra.ott;

final class InputDelayedHideTask implements Runnable {
	InputDelayedHideTask(InputTextDialogListener dialogListener) {
		this.dialogListener = dialogListener;
	}

	@Override
	public final void run() {
		dialogListener.activity.requestSnapshot();
	}

	final InputTextDialogListener dialogListener;
}
