package com.ixtetro.icontrol;

import android.view.View;

final class WifiPlugShareBackListener implements View.OnClickListener {
    final WifiPlugShareActivity activity;

    WifiPlugShareBackListener(WifiPlugShareActivity shareActivity) {
        activity = shareActivity;
    }

    @Override
    public final void onClick(View v) {
        // Back and cancel both leave through the same exit routine.
        WifiPlugShareActivity.exitShare(activity);
    }
}
