/*
 * Receives the user's assets once a remote lookup finishes. It copies the gold and silver counts
 * into the shared manager and posts message 21, which makes RemotePayHandler build the trial
 * dialog.
 */
package com.elnotra.billing;

import com.elnotra.util.RemoteCallback;
import com.ixtetro.icontrol.income.UserIncome;
import com.ixtetro.icontrol.util.Logger;

final class AssetsRefreshCallback
  implements RemoteCallback
{
  final RemotePayManager manager;

  AssetsRefreshCallback(RemotePayManager paramRemotePayManager)
  {
    this.manager = paramRemotePayManager;
  }
  
  @Override
  public final void onInfoLoaded(UserIncome assets)
  {
	  Logger.d(RemotePayManager.logTag,"网络的的个人资产信息 -----assets = " + assets);
	// With no assets, message 21 is sent only when no buy dialog exists yet, so a dialog already
	// built from cached assets is not rebuilt; the coin counts keep their earlier values.
	if (assets == null){
		if (manager.buyDialog == null)
			manager.handler.sendEmptyMessage(21);
	} else {
			manager.goldCoins = assets.getGold_coins();
			manager.silverCoins=assets.getSilver_coins();
			Logger.d(RemotePayManager.logTag,"网络的的个人资产信息——————金币=" + manager.goldCoins
					+ "，。。。。银币=" + manager.silverCoins);
			manager.handler.sendEmptyMessage(21);
	}
  }
}
