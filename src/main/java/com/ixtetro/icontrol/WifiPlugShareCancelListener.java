package com.ixtetro.icontrol;

import android.view.View;

final class WifiPlugShareCancelListener implements View.OnClickListener {
    final WifiPlugShareActivity activity;

    WifiPlugShareCancelListener(WifiPlugShareActivity shareActivity) {
        activity = shareActivity;
    }

    @Override
    public final void onClick(View v) {
        // Retries loading the share code, as the tap area does.
        WifiPlugShareActivity.startLoading(activity);
    }
}
