/*
 * Handles the reply to a request for the user's cloud room settings. Code 10000 stores the room
 * config settings on the activity as cloudChannels, code 12000 posts message -1, and every other
 * code posts message 12.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.ixtetro.icontrol.net.EntityCountListener;
import com.ixtetro.icontrol.tv.entity.UserRoomSettings;
import com.ixtetro.icontrol.util.Logger;

final class CloudSettingsCallback implements EntityCountListener
{
	final SceneRemoteSettingSyncActivity activity;

	CloudSettingsCallback(SceneRemoteSettingSyncActivity activity)
	{
		super();
		this.activity = activity;
	}

	public final void onResult(UserRoomSettings settings, int errcode)
	{
		Logger.e("SceneRemoteSettingSyncActivity", "loadCloudSettings........errcode = " + errcode + ",setting = " + settings);
		if (errcode == 10000)
		{
			// A null settings object with code 10000 leaves cloudChannels unchanged and posts
			// nothing.
			if (settings != null)
				activity.cloudChannels = settings.getRoomConfigSettings();
		} else
		if (errcode == 12000)
		{
			Message msg = activity.handler.obtainMessage(-1);
			activity.handler.sendMessage(msg);
		} else
		{
			Message msg = activity.handler.obtainMessage(12);
			activity.handler.sendMessage(msg);
		}
	}
}
