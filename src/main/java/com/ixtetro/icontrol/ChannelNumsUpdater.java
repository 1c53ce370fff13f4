/*
 * Runs on the UI thread after ChannelNumsCallback has filled its RoomConfig. It persists that
 * config through the DatabaseManager singleton.
 */
package com.ixtetro.icontrol;

import com.elnotra.database.DatabaseManager;

final class ChannelNumsUpdater implements Runnable {
	final ChannelNumsCallback listener;

	ChannelNumsUpdater(ChannelNumsCallback channelNumsCallback) {
		this.listener = channelNumsCallback;
	}

	@Override
	public final void run() {
		// The enabled flag is set before saving, so the stored record already carries it.
		this.listener.providerRemote.setEnable(true);
		DatabaseManager.getInstance().saveRoomConfig(this.listener.providerRemote);
		DatabaseManager.getInstance().enableRoomConfig(this.listener.providerRemote);
	}
}
