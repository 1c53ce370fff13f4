/*
 * Turns a connection result into handler message 1002 when connected or 1003 otherwise, so the
 * activity's handler thread handles the outcome.
 */
package com.elnotra.ott;

final class ConnectResultListener implements StateListener {
	ConnectResultListener(WifiMainActivity activity) {
		this.activity = activity;
	}

	final WifiMainActivity activity;

	@Override
	public final void onResult(boolean connected) {
		if (connected) {
			activity.handler.sendEmptyMessage(1002);
		} else {
			activity.handler.sendEmptyMessage(1003);
		}

	}
}
