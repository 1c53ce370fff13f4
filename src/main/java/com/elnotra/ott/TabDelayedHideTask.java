/*
 * Runnable that asks the snapshot activity for a new screenshot after a tap is sent.
 */
package com.elnotra.ott;

final class TabDelayedHideTask implements Runnable {
	final TabClickTask tabTask;

	TabDelayedHideTask(TabClickTask tabTask) {
		this.tabTask = tabTask;
	}

	@Override
	public final void run() {
		tabTask.activity.requestSnapshot();
	}
}
