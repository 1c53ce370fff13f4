/*
 * Listens for the availability-changed broadcast and, while the scene activity is not destroyed,
 * posts message 102 so its handler can re-check the accessory and show the push button.
 */
package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FpAvailabilityReceiver extends BroadcastReceiver
{
	final SceneActivity activity;
	
	FpAvailabilityReceiver(SceneActivity activity)
	{
		super();
		this.activity = activity;
	}

	public final void onReceive(Context context, Intent intent)
	{
		if ("com.ixtetro.tclfp.action.ACTION_FP_AVAILABILITY_CHANGED".equals(intent.getAction()) && !activity.isDestroyed())
		{
			activity.handler.sendMessage(activity.handler.obtainMessage(102));
		}
	}
}
