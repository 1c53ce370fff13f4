/*
 * Timer task that counts up 1000 per run and cancels the controller's receive once the count
 * reaches 30000.
 */
package com.elnotra.dev;

import java.util.TimerTask;

final class UsbTimeoutTask extends TimerTask {

	private int timecount = 0;

	final IxtetroUsbController controller;

	UsbTimeoutTask(IxtetroUsbController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		// Runs 1 to 30 raise the count from 0 to 30000. From run 31 onward, every run calls
		// cancelReceive.
		if (timecount >= 30000) {
			controller.cancelReceive();
		} else {
			timecount += 1000;
		}
	}
}
