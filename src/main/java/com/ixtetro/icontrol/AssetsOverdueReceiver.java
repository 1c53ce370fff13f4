/*
 * Reloads the user's assets when the "action_user_assets_overdue" broadcast arrives. It clears the
 * activity's cached userAssets, then asks the activity to load them and show them, in that order.
 * Any other action is ignored.
 */
package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The broadcast receiver for assets overdue.
 */
final class AssetsOverdueReceiver extends BroadcastReceiver {
    private final ActivityUser activity;

    AssetsOverdueReceiver(ActivityUser activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("action_user_assets_overdue")) {
            activity.userAssets = null;
            activity.loadUserAssets();
            activity.showUserAssets();
        }
    }
}
