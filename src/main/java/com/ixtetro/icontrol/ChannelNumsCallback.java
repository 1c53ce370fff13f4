/*
 * Receives a provider's channel-number list and fills the RoomConfig it was given at construction.
 * Every entry is marked enabled, and the list and provider are stored in the config. Whether or
 * not a list arrived, it then posts a ChannelNumsUpdater to the UI thread to persist the config.
 */
package com.ixtetro.icontrol;

import com.ixtetro.icontrol.net.ProviderListListener;
import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.tv.entity.Provider;
import com.ixtetro.icontrol.tv.entity.RoomConfig;

import java.util.Iterator;
import java.util.List;

final class ChannelNumsCallback implements ProviderListListener {

	/**
	 * This is the config being filled; ChannelNumsUpdater reads this field directly to save it.
	 */
	final RoomConfig providerRemote;
	final StbProviderSelectActivity activity;

	ChannelNumsCallback(StbProviderSelectActivity stbProviderSelectActivity, RoomConfig roomConfig) {
		this.activity = stbProviderSelectActivity;
		this.providerRemote = roomConfig;
	}

	@Override
	public final void onResult(Provider provider, List<ChannelNum> channel_nums) {
		if (channel_nums != null) {
			Iterator it = channel_nums.iterator();
			while (it.hasNext()) {
				((ChannelNum) it.next()).setEnable(true);
			}
			this.providerRemote.setChannelNums(channel_nums);
			// The provider and its id are copied only when a list arrived and the provider is
			// non-null. Otherwise the config keeps the provider it already had.
			if (provider != null) {
				this.providerRemote.setProvider(provider);
				this.providerRemote.setProvider_id(provider.getId());
			}
		}
		// This also runs when channel_nums is null, so the config is still saved and enabled, just
		// without channel numbers.
		this.activity.runOnUiThread(new ChannelNumsUpdater(this));
	}
}
