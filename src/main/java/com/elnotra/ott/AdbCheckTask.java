/*
 * Connects adb to the current client's host on a worker thread and marks that client initialized
 * when the connection is reported. Nothing changes when the host is missing, malformed or not
 * connected.
 */
package com.elnotra.ott;

import android.util.Log;

final class AdbCheckTask implements Runnable { AdbCheckTask(WifiRemoteControlActivity activity,OttClient client){this.client = client; this.activity = activity;}final OttClient client;final WifiRemoteControlActivity activity;
@Override
public final void run()
{
	Log.e("BaseActivity", "checkAdbOK thread");
	String host = client.getHost();
	if (host != null && host.matches("[^-\\s]\\S*") && StbManager.runAdb(new StringBuilder().append("adb connect ").append(host).toString()).contains("connected"))
		client.markInitialized();
}
}
