/*
 * Moves the pager to a fixed tab index, captured when onCreateView builds the listener, after
 * onCreate's ABOV remapping.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class TabClickListener extends ExclusiveOnClickListener {
    final WifiManageActivity activity;
    int tabIndex;

    TabClickListener(WifiManageActivity activity, int tabIndex) {
        super();
        this.tabIndex = 0;
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    @Override
    public final void onViewClick(View v) {
        activity.viewPager.setCurrentItem(tabIndex);
    }
}
