package com.ixtetro.icontrol;

import android.view.View;

final class WifiPlugShareCancelListener implements View.OnClickListener {
    final WifiPlugShareActivity activity;

    WifiPlugShareCancelListener(WifiPlugShareActivity shareActivity) {
        activity = shareActivity;
    }

    @Override
    public final void onClick(View v) {
        // Same exit path as the back button.
        WifiPlugShareActivity.exitShare(activity);
    }
}
