/*
 * Asks the client on a worker thread to install an app, sending the selected app's download URL
 * and package name. Any failure is only logged.
 */
package com.elnotra.ott;

import android.util.Log;

final class InstallApkTask implements Runnable { InstallApkTask( DownloadClickListener listener,OttClient client){owner=listener;this.client=client;} 
	final DownloadClickListener owner;
	final OttClient client;
  @Override
  public final void run()
  {
    try
    {
      client.sendCommand(owner.app.getDownloadUrl(), owner.app.getPackageName());
    }
    catch (Exception e)
    {
      Log.e("AppClassfiedAdapter", "install apk failed!");
    }
  }
}
