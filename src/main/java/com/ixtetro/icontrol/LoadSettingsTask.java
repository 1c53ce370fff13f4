/*
 * Loads the local scenes with their remotes and all room configurations from the database onto the
 * sync activity. It then attaches each configuration's remote and notifies the activity.
 * Afterwards every configuration left in localChannels carries a remote.
 */
package com.ixtetro.icontrol;

import com.elnotra.database.DatabaseManager;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.tv.entity.RoomConfig;

import java.util.Iterator;

final class LoadSettingsTask implements Runnable
{
	final SceneRemoteSettingSyncActivity activity;

	LoadSettingsTask(SceneRemoteSettingSyncActivity activity)
	{
		super();
		this.activity = activity;
	}

	public final void run()
	{
		activity.localRemoteGroups = DatabaseManager.getInstance().getScenesWithRemotes();
		activity.localChannels = DatabaseManager.getInstance().getAllRoomConfigs();
		if (activity.localChannels != null && activity.localChannels.size() > 0)
		{
			RoomConfig roomConfig;
			Remote r;
			for (Iterator iterator = activity.localChannels.iterator(); iterator.hasNext();)
			{
				roomConfig = (RoomConfig) iterator.next();
				// A configuration without a remote id is not loaded here, so the next loop removes
				// it unless it already carried a remote.
				if (roomConfig.getRemote_id() != null)
				{
					r = DatabaseManager.getInstance().loadRemote(roomConfig.getRemote_id());
					if (r != null)
						roomConfig.setRemote(r);
				}
			}
			// drop configs whose remote could not be loaded
			for (int i = activity.localChannels.size() - 1; i >= 0; i--)
			{
				if (activity.localChannels.get(i).getRemote() == null)
					activity.localChannels.remove(i);
			}

		}
		// The notification is sent even when no configurations were found.
		SceneRemoteSettingSyncActivity.sendDefaultMessage(activity);
	}
}
