/*
 * Runs a blocking learn on its own thread, so the caller in receive() can wait on learnLock.
 */
package com.elnotra.dev;

final class LearnRunnable implements Runnable {

	final Wifi2IrPlugDevice owner;

	LearnRunnable(Wifi2IrPlugDevice owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.wifiClient.learn(new LearnResultCallback(this));
	}
}
