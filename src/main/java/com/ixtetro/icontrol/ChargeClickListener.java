/*
 * Click handler for the user screen's charge button. Each click logs the press and asks the
 * RemotePayManager singleton to start a gold-coin top-up with the held activity.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.billing.RemotePayManager;
import com.ixtetro.icontrol.util.Logger;

final class ChargeClickListener extends ExclusiveOnClickListener {
    final ActivityUser activity;

    ChargeClickListener(ActivityUser activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View v) {
        Logger.debug("ActivityUser", "btn_user_assets_charge........onClick......点击充值");
        RemotePayManager.getInstance().topUpGoldCoins(activity);
    }
}
