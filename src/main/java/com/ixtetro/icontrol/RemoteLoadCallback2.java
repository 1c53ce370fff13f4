/*
 * Handles the remote download for a chosen Provider. If the result is not 10000, the remote is
 * null, or it has null keys, the activity opens that provider's brand list instead. On success,
 * the remote is saved and the activity finishes, and then a RoomConfig is built linking the
 * remote, the provider and the current scene name. When the activity has cityProviders, channel
 * numbers are requested, and ChannelNumsCallback fills and saves that config.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.RemoteStateManager;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.net.DownloadListener;
import com.ixtetro.icontrol.net.ForenoticeApi;
import com.ixtetro.icontrol.tv.entity.Provider;
import com.ixtetro.icontrol.tv.entity.RoomConfig;

final class RemoteLoadCallback2 implements DownloadListener {
	final Provider provider;
	final StbProviderSelectActivity activity;

	RemoteLoadCallback2(StbProviderSelectActivity stbProviderSelectActivity, Provider provider) {
		this.provider = provider;
		this.activity = stbProviderSelectActivity;
	}

	@Override
	public final void onRemoteDownloaded(int result, Remote downloadedRemote) {
		if (result != 10000 || downloadedRemote == null || downloadedRemote.getKeys() == null) {
			this.activity.openProviderBrands(this.provider);
			return;
		}
		// The config work below still runs in this call after saveRemoteAndFinish has asked the
		// activity to finish.
		this.activity.saveRemoteAndFinish(downloadedRemote);
		StbProviderSelectActivity stbProviderSelectActivity = this.activity;
		Provider mProvider = this.provider;
		RoomConfig providerRemote = new RoomConfig();
		providerRemote.setRemote(downloadedRemote);
		providerRemote.setRemote_id(downloadedRemote.getId());
		providerRemote.setProvider(mProvider);
		// The config name is taken from the current display scene in RemoteStateManager.
		providerRemote.setConfig_name(RemoteStateManager.getInstance().getDisplayScene().getName());
		// Without cityProviders no channel-number request is made, so the RoomConfig built here
		// goes no further.
		if (stbProviderSelectActivity.cityProviders != null) {
			providerRemote.setCity_id(stbProviderSelectActivity.cityProviders.getCity_id());
			providerRemote.setProvince_id(stbProviderSelectActivity.cityProviders.getProvince_id());
			ForenoticeApi.getInstance(stbProviderSelectActivity.getApplicationContext()).loadChannelNums(stbProviderSelectActivity.cityProviders.getCity_id(), mProvider,
					new ChannelNumsCallback(stbProviderSelectActivity, providerRemote));
		}
	}
}
