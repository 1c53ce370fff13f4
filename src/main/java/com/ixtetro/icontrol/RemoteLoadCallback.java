/*
 * Handles a remote download for RoomlConfigChannelNumActivity directly. Code 10000 with a non-null
 * remote replaces activity.remote and posts what = 0; every other result posts -101.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.net.DownloadListener;
import com.ixtetro.icontrol.util.Logger;

final class RemoteLoadCallback implements DownloadListener
{
	final RoomlConfigChannelNumActivity activity;
	
	RemoteLoadCallback(RoomlConfigChannelNumActivity activity)
	{
		super();
		this.activity = activity;
	}

	public final void onRemoteDownloaded(int errcode, Remote remote)
	{
		if (errcode == 10000 && remote != null)
		{
			// This log line prints the previous remote, because it runs before the assignment.
			Logger.w("RoomlConfigChannelNumActivity", "load_channel_num_setting..............获取遥控器...........mRemote = " + activity.remote);
			activity.remote = remote;
			Message msg = new Message();
			msg.what = 0;
			activity.handler.sendMessage(msg);
		}
		else
		{
			Message msg = new Message();
			msg.what = -101;
			activity.handler.sendMessage(msg);
		}
	}
}
