/*
 * Runnable that asks the snapshot activity for a new screenshot after a key press.
 */
package com.elnotra.ott;

final class KeyDelayedHideTask implements Runnable {
	final KeyClickListener keyTask;

	KeyDelayedHideTask(KeyClickListener keyTask) {
		this.keyTask = keyTask;
	}

	@Override
	public final void run() {
		keyTask.activity.requestSnapshot();
	}
}
