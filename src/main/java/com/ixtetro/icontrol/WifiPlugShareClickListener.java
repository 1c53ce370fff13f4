/*
 * Back button handler of the share screen; it calls the activity's static goBack helper with the
 * owning activity.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class WifiPlugShareClickListener implements View.OnClickListener {
    final WifiPlugShareActivity activity;

    WifiPlugShareClickListener(WifiPlugShareActivity shareActivity) {
        activity = shareActivity;
    }

    @Override
    public final void onClick(View v) {
        // The left (back) button leaves the share screen.
        WifiPlugShareActivity.goBack(activity);
    }
}
