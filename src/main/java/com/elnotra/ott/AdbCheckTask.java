package com.elnotra.ott;

import android.util.Log;

final class AdbCheckTask implements Runnable { AdbCheckTask(WifiRemoteControlActivity activity,OttClient client){this.client = client; this.activity = activity;}final OttClient client;final WifiRemoteControlActivity activity;
@Override
public final void run()
{
	Log.e("BaseActivity", "checkAdbOK thread");
	// Marks the client initialized only when the adb connect output contains "connected".
	if (StbManager.runAdb(new StringBuilder().append("adb connect ").append(client.getHost()).toString()).contains("connected"))
		client.markInitialized();
}
}
