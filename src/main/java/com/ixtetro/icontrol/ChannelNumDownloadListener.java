/*
 * Receives the provider and channel-number list downloaded for a room configuration and stores
 * both on the activity's roomConfig. It then makes sure the activity has the remote for that
 * configuration. The local database is checked first, and only when that returns null is a server
 * download started. That download's result arrives in RemoteFetchCallback, which reaches the same
 * activity through this listener.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.elnotra.database.DatabaseManager;
import com.ixtetro.icontrol.net.ProviderListListener;
import com.ixtetro.icontrol.net.RemoteService;
import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.tv.entity.Provider;
import com.ixtetro.icontrol.util.Logger;

import java.util.Iterator;
import java.util.List;

final class ChannelNumDownloadListener implements ProviderListListener
{
	final RoomlConfigChannelNumActivity activity;

	ChannelNumDownloadListener(RoomlConfigChannelNumActivity activity)
	{
		super();
		this.activity = activity;
	}

	public final void onResult(Provider provider, List<ChannelNum> channels)
	{
		// The list is stored even when it is null or empty, and it replaces any earlier one; the
		// provider is kept only when it is non-null.
		activity.roomConfig.setChannelNums(channels);
		if (provider != null)
		{
			activity.roomConfig.setProvider(provider);
			activity.roomConfig.setProvider_id(provider.getId());
		}
		if (channels == null || channels.size() == 0)
		{
			// An empty or null list posts what = 1 but does not stop the method, so the channel
			// list still reloads and the remote lookup still runs.
			Message msg = new Message();
			msg.what = 1;
			activity.handler.sendMessage(msg);
			Logger.i("RoomlConfigChannelNumActivity", "load_channel_num_setting........onDownloaded......channelNums 空");
		}
		else
		{
			Logger.v("RoomlConfigChannelNumActivity", "load_channel_num_setting........onDownloaded......channelNums.size = " + channels.size());
			for (Iterator iterator = channels.iterator(); iterator.hasNext();)
			{
				ChannelNum channel = (ChannelNum) iterator.next();
				Logger.w("RoomlConfigChannelNumActivity", "load_channel_num_setting........onDownloaded....cn -> ");
			}

		}
		activity.loadChannelNums();
		activity.remote = DatabaseManager.getInstance().getRemoteWithKeys(activity.roomConfig.getRemote_id());
		if (activity.remote != null)
		{
			RoomlConfigChannelNumActivity.markHasRemote(activity);
			Message msg = new Message();
			msg.what = 0;
			activity.handler.sendMessage(msg);
		}
		else
		{
			// remote not stored locally, fetch it from the server
			RemoteService.getInstance(activity.getApplicationContext()).downloadRemote(activity.roomConfig.getRemote_id(),
					null, new RemoteFetchCallback(this));
		}
	}
}
