package com.ixtetro.icontrol;

import android.view.View;

final class WifiPlugShareBackListener implements View.OnClickListener {
    final WifiPlugShareActivity activity;

    WifiPlugShareBackListener(WifiPlugShareActivity shareActivity) {
        activity = shareActivity;
    }

    @Override
    public final void onClick(View v) {
        // The "tap to get the code" area and the error text both start loading the share code.
        WifiPlugShareActivity.startLoading(activity);
    }
}
