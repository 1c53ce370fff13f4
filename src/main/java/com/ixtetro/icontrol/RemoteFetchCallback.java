/*
 * Receives the server download of a remote, started by ChannelNumDownloadListener when the local
 * database had none. Success stores the remote on the activity and posts what = 0. Any other code,
 * or a null remote with code 10000, posts -101.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.net.DownloadListener;
import com.ixtetro.icontrol.util.Logger;

final class RemoteFetchCallback implements DownloadListener
{
	final ChannelNumDownloadListener parent;

	RemoteFetchCallback(ChannelNumDownloadListener parent)
	{
		super();
		this.parent = parent;
	}

	public final void onRemoteDownloaded(int errcode, Remote remote)
	{
		if (errcode == 10000 && remote != null)
		{
			Logger.w("RoomlConfigChannelNumActivity", "load_channel_num_setting..............获取遥控器...........mRemote = " + parent.activity.remote);
			parent.activity.remote = remote;
			Message msg = new Message();
			msg.what = 0;
			parent.activity.handler.sendMessage(msg);
		}
		else
		{
			Message msg = new Message();
			msg.what = -101;
			parent.activity.handler.sendMessage(msg);
		}
	}
}
