/*
 * Switches the pager to the tab index carried by a TAB_CHANGE broadcast.
 */
package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class TabChangeReceiver extends BroadcastReceiver {
    final WifiManageActivity activity;

    TabChangeReceiver(WifiManageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A missing extra means tab 0; indexes below 0, or at or past the pager's child count, are
        // ignored.
        int index = intent.getIntExtra("tab_index", 0);
        if (index >= activity.viewPager.getChildCount() || index < 0) {
            return;
        }

        activity.viewPager.setCurrentItem(index);
    }
}
