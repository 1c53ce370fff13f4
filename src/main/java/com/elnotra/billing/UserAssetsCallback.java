/*
 * Receives freshly loaded user assets for the buy flow and writes the gold and silver coin counts
 * into the RemotePayManager reached through the BuyClickListener that created it. These values
 * replace any copied from the cache, and a null result changes nothing.
 */
package com.elnotra.billing;

import com.elnotra.util.RemoteCallback;
import com.ixtetro.icontrol.income.UserIncome;
import com.ixtetro.icontrol.util.Logger;

final class UserAssetsCallback implements RemoteCallback {
    final BuyClickListener listener;

    UserAssetsCallback(BuyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onInfoLoaded(UserIncome userAssets) {
        Logger.d(RemotePayManager.logTag, "网络的的个人资产信息 -----assets = " + userAssets);
        if (userAssets != null) {
            this.listener.manager.goldCoins = userAssets.getGold_coins();
            this.listener.manager.silverCoins = userAssets.getSilver_coins();
            Logger.d(RemotePayManager.logTag, "网络的的个人资产信息——————金币=" + this.listener.manager.goldCoins + "，。。。。银币=" + this.listener.manager.silverCoins);
        }
    }
}
