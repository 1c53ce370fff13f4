/*
 * Receives replies from the push service; a message with what 0 refreshes the hosted app tab's
 * Wi-Fi list, then the store tab.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.elnotra.ott.AppStoreActivity;
import com.elnotra.ott.WifiMainActivity;

final class RefreshHandler extends Handler {
    final WifiManageActivity activity;

    RefreshHandler(WifiManageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        Log.e("WifiMainActivity", "receive fresh message!");
        if (msg.what == 0) {
            // The app tab is refreshed first, so it still updates when the store tab is absent, as
            // in the ABOV layout; the resulting exception is only logged.
            try {
                ((WifiMainActivity) activity.localActivityManager.getActivity("app")).refreshWifiList();
                ((AppStoreActivity) activity.localActivityManager.getActivity("store")).refresh();
            } catch (Exception ex) {
                Log.e("WifiMainActivity", "refresh failed");
            }
        }
    }
}
