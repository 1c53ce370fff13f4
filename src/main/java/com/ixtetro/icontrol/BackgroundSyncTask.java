/*
 * Runs the activity's settings sync as a BackgroundExecutor task with no delay, passing the id and
 * tag through to the executor.
 */
package com.ixtetro.icontrol;

import org.androidannotations.api.BackgroundExecutor;

final class BackgroundSyncTask extends BackgroundExecutor.Task {

	final SceneRemoteSettingSyncActivity_ activity;

	BackgroundSyncTask(SceneRemoteSettingSyncActivity_ syncActivity_, String id, String tag) {
		
		super(id, 0, tag);
		
	activity = syncActivity_;
	
	}

	@Override
	public final void execute() {
		try {
			SceneRemoteSettingSyncActivity_.runSyncSettings(activity);
			return;
		} catch (Throwable uncaught) {
			// A failure is passed to the default handler rather than ending silently inside the
			// executor.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), uncaught);
		}
	}
}
