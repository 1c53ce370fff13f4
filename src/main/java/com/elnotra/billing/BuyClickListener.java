/*
 * Handles the buy button on the purchase dialog. It copies the coin balances returned by
 * VariableManager into the shared RemotePayManager and also asks for a refresh through a
 * UserAssetsCallback. Then a logged-in user gets the buy alert, and anyone else gets the shared
 * buying flag raised and is sent to the login screen. TopUpDialogClickListener later reads that
 * flag to go straight to the top-up dialog.
 */
package com.elnotra.billing;

import android.content.DialogInterface;
import android.content.Intent;

import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.TiQiaLoginActivity_;
import com.ixtetro.icontrol.income.UserIncome;
import com.ixtetro.icontrol.util.Logger;

final class BuyClickListener implements DialogInterface.OnClickListener {
    final RemotePayManager manager;

    BuyClickListener(RemotePayManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Logger.d(RemotePayManager.logTag, "点击了购买按钮");
        UserIncome userAssets = VariableManager.getInstance().getUserAssets(new UserAssetsCallback(this));
        Logger.d(RemotePayManager.logTag, "本地缓存的的个人资产信息 -----userAssets = " + userAssets);
        // A null result keeps the manager's previous coin values; the callback passed above can
        // still overwrite them when it fires.
        if (userAssets != null) {
            this.manager.goldCoins = userAssets.getGold_coins();
            this.manager.silverCoins = userAssets.getSilver_coins();
            Logger.d(RemotePayManager.logTag, "本地缓存的个人资产信息——————金币=" + this.manager.goldCoins + "，。。。。银币=" + this.manager.silverCoins);
        }
        dialog.dismiss();
        if (this.manager.isUserLoggedIn()) {
            this.manager.showBuyAlertDialog();
            return;
        }
        Intent login_intent = new Intent();
        login_intent.setClass(this.manager.activity, TiQiaLoginActivity_.class);
        VariableManager.getInstance().setBuying(true);
        Logger.d(RemotePayManager.logTag, "进入登入界面-------+isbuying=" + VariableManager.getInstance().isBuying());
        this.manager.activity.startActivity(login_intent);
    }
}
