/*
 * Runs the broadcast-only search for the service; the service's handler stops the service when
 * message 1 arrives.
 */
package com.elnotra.ott;

final class StbSearchTask implements Runnable {

	StbSearchTask(StbManagerService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		StbManager.startSearchBox(service, service.handler, false);
	}

	final StbManagerService service;
}
