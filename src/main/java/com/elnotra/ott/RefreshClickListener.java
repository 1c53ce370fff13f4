/*
 * Starts a new refresh of the Wi-Fi list through the activity whenever its view is clicked.
 */
package com.elnotra.ott;

import android.view.View;

/**
 * 刷新点击监听器
 */
final class RefreshClickListener implements View.OnClickListener {
    final WifiMainActivity activity;

    RefreshClickListener(WifiMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.refreshWifiList();
    }
}
