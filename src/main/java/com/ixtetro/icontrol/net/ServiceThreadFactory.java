package com.ixtetro.icontrol.net;

import java.util.concurrent.ThreadFactory;

/**
 * The threads a service runs its requests on: daemon threads, so that pending requests never
 * keep the process alive.
 */
final class ServiceThreadFactory implements ThreadFactory {
	@Override
	public final Thread newThread(Runnable task) {
		Thread thread = new Thread(task, BaseService.TAG);
		thread.setDaemon(true);
		return thread;
	}
}
