/*
 * Learn callback for Wifi2IrPlugDevice. It stores the learned code on the owning device and then
 * wakes the thread blocked in receive().
 */
package com.elnotra.dev;

import com.irplug.client.LearnCallback;
import com.ixtetro.icontrol.util.Logger;

import java.util.Arrays;

final class LearnResultCallback implements LearnCallback {

	final LearnRunnable learnTask;

	LearnResultCallback(LearnRunnable learnTask) {
		this.learnTask = learnTask;
	}

	@Override
	public void onLearned(IrData irData) {
		// A null result leaves learnedData unchanged, but the waiter below is still notified, so
		// receive() returns early.
		if (irData != null) {
			Logger.i("Wifi2IrPlugDevice", "learned data:" + Arrays.toString(irData.c));
			learnTask.owner.learnedData = new IControlIRData(irData.a, irData.b, irData.c);
		}
		synchronized (Wifi2IrPlugDevice.learnLock) {
			Wifi2IrPlugDevice.learnLock.notify();
		}
	}
}
