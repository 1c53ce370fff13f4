/*
 * Turns each home-key press reported through HomeKeyListener into a broadcast with action
 * intent_aciton_app_back_ground, sent from the base activity, with a log line before and after.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.util.Log;

import com.elnotra.util.HomeKeyListener;
import com.ixtetro.icontrol.util.Logger;

final class HomePressedListener
  implements HomeKeyListener
{
  final IControlBaseActivity activity;
  
  HomePressedListener(IControlBaseActivity baseActivity)
  {
    activity = baseActivity;
  }
  
  @Override
  public final void onHomeKeyPressed()
  {
    Logger.error("BaseActivity", "Home键按下？...onHomePressed........................#############################");
    // The broadcast goes out on every reported press, since nothing here filters repeated presses.
    activity.sendBroadcast(new Intent("intent_aciton_app_back_ground"));
    Log.v("54321", "home键盘按下");
  }
}
