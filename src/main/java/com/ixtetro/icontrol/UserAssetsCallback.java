/*
 * Receives the user's income data from a remote load, stores it on ActivityUser, and posts message
 * 1207 to that activity's handler. A null result is only logged.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.RemoteCallback;
import com.ixtetro.icontrol.income.UserIncome;
import com.ixtetro.icontrol.util.Logger;

final class UserAssetsCallback
  implements RemoteCallback
{
  final ActivityUser activity;
  
  UserAssetsCallback(ActivityUser user)
  {
    activity = user;
  }
  
  @Override
  public final void onInfoLoaded(UserIncome assets)
  {
    Logger.verbose("ActivityUser", "onUserAssetsLoaded............assets = " + assets);
    if (assets != null)
    {
      activity.userAssets = assets;
      // The message carries no data, and the assets are stored before it is posted, so its handler
      // finds the new value already set.
      activity.handler.sendMessage(activity.handler.obtainMessage(1207));
    }
  }
}
