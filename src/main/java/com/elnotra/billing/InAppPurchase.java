/*
 * Stand-in for the Google Play in-app billing that sells gold-coin packages. No billing service
 * is reachable from this build: every purchase answers unpaid (the user is told it failed),
 * nothing is bought and no coin is credited, and no activity result is taken as a purchase.
 */
package com.elnotra.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.util.Logger;

final class InAppPurchase {
    private final Activity activity;
    private final Helper helper = new Helper();

    /**
     * Purchase on behalf of a remote being paid for.
     */
    InAppPurchase(Context context, Activity activity, String remoteId, String remoteName, MachineType remote,
            SkinStyle style, Handler callbackHandler) {
        this.activity = activity;
    }

    /**
     * Plain coin top-up.
     */
    InAppPurchase(Activity activity) {
        this.activity = activity;
    }

    /**
     * Answers unpaid for every package.
     */
    final void startPurchase(int packageIndex) {
        Logger.d(RemotePayManager.logTag, "startPurchase " + packageIndex + ": no billing service, unpaid");
        Toast.makeText(activity, R.string.pay_buy_failure, Toast.LENGTH_SHORT).show();
    }

    final Helper getHelper() {
        return helper;
    }

    static final class Helper {
        /**
         * No purchase flow is ever started, so no result belongs to it.
         */
        final boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
            return false;
        }
    }
}
