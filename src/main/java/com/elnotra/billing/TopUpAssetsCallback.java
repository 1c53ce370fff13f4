/*
 * Completes the asset lookup for the top-up flow. On success it stores the gold and silver counts
 * in the manager, and in every case it posts message 11 so the package dialog opens.
 */
package com.elnotra.billing;

import com.elnotra.util.RemoteCallback;
import com.ixtetro.icontrol.income.UserIncome;
import com.ixtetro.icontrol.util.Logger;

final class TopUpAssetsCallback
  implements RemoteCallback
{
  final RemotePayManager manager;

  TopUpAssetsCallback(RemotePayManager paramRemotePayManager)
  {
    this.manager = paramRemotePayManager;
  }
  
  @Override
  public final void onInfoLoaded(UserIncome assets)
  {
    Logger.d(RemotePayManager.logTag, "assets = " + assets);
    // With null assets the dialog still opens and shows the previous counts, which isUserLoggedIn
    // may have set to 0.
    if (assets == null)
    {this.manager.handler.sendEmptyMessage(11);
    return;
    }
    this.manager.goldCoins=assets.getGold_coins();
    this.manager.silverCoins=assets.getSilver_coins();
    Logger.d(RemotePayManager.logTag, "网络的的个人资产信息——————GOLD_GOINS=" + this.manager.goldCoins + 
      "，。。。。SILVER_COINS=" + this.manager.silverCoins);
    this.manager.handler.sendEmptyMessage(11);
  }
}
