/*
 * Pushes the given scenes with the current room configuration through IrDAManager.sendRooms, first
 * filling each channel number's name from the stored TV channels. It then posts message 101 to the
 * scene activity's handler.
 */
package com.ixtetro.icontrol;

import com.elnotra.app.IControlApplication;
import com.elnotra.database.DatabaseManager;
import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.tv.entity.RoomConfig;
import com.ixtetro.icontrol.tv.entity.TvChannel;
import com.ixtetro.irda.IrDAManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

final class SyncChannelNamesTask implements Runnable
{
	final SceneActivity activity;
	final List remotes;

	SyncChannelNamesTask(SceneActivity activity, List list)
	{
		super();
		this.activity = activity;
		remotes = list;
	}

	public final void run()
	{
		RoomConfig room = IControlApplication.getInstance().getRoomConfig();
		// Names are filled only when the room has channel numbers; a null room or one without
		// channel numbers is still sent, and 101 is still posted.
		if (room != null && room.getChannelNums() != null && room.getChannelNums().size() > 0)
		{
			// fill in channel names from the stored TV channels before pushing
			List channels = DatabaseManager.getInstance().getAllTvInfos();
			if (channels != null)
			{
				// Builds a channel-id-to-name map, skipping null entries, ids of zero or below and
				// missing names; a later channel with the same id overwrites an earlier one.
				HashMap idNameMap = new HashMap();
				Iterator channelIterator = channels.iterator();
				do
				{
					if (!channelIterator.hasNext())
						break;
					TvChannel chn = (TvChannel) channelIterator.next();
					if (chn != null && chn.getId() > 0 && chn.getName() != null)
					{
						idNameMap.put(Integer.valueOf(chn.getId()), chn.getName());
					}
				} while (true);
				Iterator numIterator = room.getChannelNums().iterator();
				do
				{
					if (!numIterator.hasNext())
						break;
					ChannelNum channelNum = (ChannelNum) numIterator.next();
					if (channelNum != null)
					{
						// A channel number whose id is not in the map gets a null name, replacing
						// any name it had.
						String name = (String) idNameMap.get(Integer.valueOf(channelNum.getChannel_id()));
						channelNum.setChannel_name(name);
					}
				} while (true);
			}
		}
		IrDAManager.getInstance(activity.getApplicationContext()).sendRooms(remotes, room);
		activity.handler.sendMessage(activity.handler.obtainMessage(101));
	}
}
