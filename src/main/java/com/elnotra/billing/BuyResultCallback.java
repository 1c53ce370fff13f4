/*
 * Turns the numeric result of a purchase request into a user-facing message. Every result becomes
 * a Message with what 10, posted to the manager's handler, with obj set to a localized success,
 * failure or low-balance text. On success the buy dialog is dismissed, and on success or low
 * balance the cached user assets are marked overdue.
 */
package com.elnotra.billing;

import android.os.Message;
import android.util.Log;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.net.CodeCallback;
import com.ixtetro.icontrol.util.Logger;

final class BuyResultCallback implements CodeCallback {
    final RemotePayManager manager;

    BuyResultCallback(RemotePayManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onCode(int resultCode) {
        Log.d(RemotePayManager.logTag, "buyremot____error_code=" + resultCode);
        Message msg = new Message();
        msg.what = 10;
        // Codes other than 10000, 10003 and -2 set no text, so the handler still receives a what
        // 10 message with a null obj.
        switch (resultCode) {
            case 10000:
                if (this.manager.buyDialog != null) {
                    this.manager.buyDialog.dismiss();
                }
                Logger.d(RemotePayManager.logTag, "BUY_ERROR_CODE_SUCCESS");
                msg.obj = this.manager.context.getString(R.string.pay_successful);
                Logger.d(RemotePayManager.logTag, "用户购买成功");
                VariableManager.getInstance().setUserAssetsOverdue();
                break;
            case 10003:
                Logger.d(RemotePayManager.logTag, "BUY_ERROR_CODE_FAILURE");
                msg.obj = this.manager.context.getString(R.string.pay_buy_failure);
                Logger.d(RemotePayManager.logTag, "用户购买失败");
                break;
            case -2:
                Logger.d(RemotePayManager.logTag, "BUY_ERROR_CODE_BALANCE_NOT_ENOUGH");
                msg.obj = this.manager.context.getString(R.string.pay_not_enough);
                Logger.d(RemotePayManager.logTag, "用户余额不足");
                VariableManager.getInstance().setUserAssetsOverdue();
                break;
        }
        this.manager.handler.sendMessage(msg);
    }
}
