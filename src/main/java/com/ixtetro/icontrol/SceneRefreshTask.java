package com.ixtetro.icontrol;

import com.elnotra.app.IControlApplication;

/**
 * Reloads the scenes and their remotes off the main thread after another scene was picked, then
 * runs again on the UI thread to redraw the menu from the fresh data.
 */
final class SceneRefreshTask implements Runnable {
	final BaseRemoteActivity activity;
	private boolean loaded;

	SceneRefreshTask(BaseRemoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (!loaded) {
			IControlApplication.loadNecessaryData();
			IControlApplication.loadAllData();
			loaded = true;
			activity.runOnUiThread(this);
		} else {
			activity.remotePresenter.displayMenu();
		}
	}
}
