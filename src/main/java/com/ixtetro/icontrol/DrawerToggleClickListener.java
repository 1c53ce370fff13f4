/*
 * On click, toggles the activity's drawer: it opens the sliding menu panel when that panel is
 * closed and closes it when open.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class DrawerToggleClickListener extends ExclusiveOnClickListener {
    DrawerToggleClickListener(BaseRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View v) {
        // The open state is read fresh on each click, so a drawer opened by swiping is closed by
        // the next tap.
        if (activity.drawerLayout.isDrawerOpen(activity.slidingMenuLayout)) {
            activity.drawerLayout.closeDrawer(activity.slidingMenuLayout);
        } else {
            activity.drawerLayout.openDrawer(activity.slidingMenuLayout);
        }
    }

    final BaseRemoteActivity activity;
}
