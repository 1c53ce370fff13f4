package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class TabClickListener extends ExclusiveOnClickListener {
    final WifiManageActivity activity;
    int tabIndex;

    TabClickListener(WifiManageActivity activity2, int tabIndex2) {
        super();
        tabIndex = 0;
        activity = activity2;
        tabIndex = tabIndex2;
    }

    @Override
    public final void onViewClick(View v) {
        activity.viewPager.setCurrentItem(tabIndex);
    }
}
