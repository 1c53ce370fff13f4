/*
 * On message 9999, restarts into BaseRemoteActivity. It builds a clear-top intent, waits until
 * BitmapManager reports that it is initialized, starts the activity, and then finishes the current
 * one. Other codes are ignored.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.elnotra.util.BitmapManager;
import com.ixtetro.icontrol.util.Logger;

final class WelcomeRestartHandler
  extends Handler
{
  final IControlBaseActivity activity;
  
  WelcomeRestartHandler(IControlBaseActivity baseActivity)
  {
    activity = baseActivity;
  }
  
  @Override
  public final void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 9999:
      Logger.error("BaseActivity", "重启welcomeActivity。。。");
      Intent intent = new Intent(activity, BaseRemoteActivity.class);
      // Activities stacked above an existing
      // BaseRemoteActivity in the task are closed.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      // When BitmapManager is not yet initialized, the loop below spins on the handler's thread
      // until it is. Only after that do startActivity and finish run.
      if ((!BitmapManager.getInstance().isInitialized()) && (!BitmapManager.getInstance().isInitialized()))
      {
        // wait until the scene images have been loaded
        while (!BitmapManager.getInstance().isInitialized()) {}
        Logger.info("BaseActivity", "find scene imgs loaded...now dismiss the waiting dialog..");
      }
      // The new activity is started before this one is finished.
      activity.startActivity(intent);
      Logger.error("BaseActivity", "结束当前activity。。。");
      activity.finish();
      break;
    default:
      break;
    }
  }
}
