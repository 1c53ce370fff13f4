/*
 * Opens the coin top-up dialog from a confirmation dialog, choosing its path by the shared buying
 * flag that BuyClickListener sets before sending the user to log in.
 */
package com.elnotra.billing;

import android.content.DialogInterface;

import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.util.Logger;

final class TopUpDialogClickListener implements DialogInterface.OnClickListener {
    final RemotePayManager manager;

    TopUpDialogClickListener(RemotePayManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The flag is cleared here, so one login round-trip takes this path once; the other path
        // clears dialogRedisplay instead.
        if (VariableManager.getInstance().isBuying()) {
            Logger.d(RemotePayManager.logTag, "从登入界面返回直接进入充值页面");
            VariableManager.getInstance().setBuying(false);
            this.manager.showBuyCoinsDialog();
            return;
        }
        this.manager.dialogRedisplay = false;
        Logger.d(RemotePayManager.logTag, "点击购买进入充值页面");
        this.manager.showBuyCoinsDialog();
    }
}
