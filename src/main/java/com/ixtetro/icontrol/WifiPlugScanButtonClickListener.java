/*
 * Click listener that starts scanning by calling the scan activity's static startScan helper with
 * the owning activity.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class WifiPlugScanButtonClickListener implements View.OnClickListener {
    final WifiPlugScanActivity activity;

    WifiPlugScanButtonClickListener(WifiPlugScanActivity scanActivity) {
        activity = scanActivity;
    }

    @Override
    public final void onClick(View view) {
        WifiPlugScanActivity.startScan(activity);
    }
}
