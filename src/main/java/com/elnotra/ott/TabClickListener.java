/*
 * Switches the detail ViewPager to a fixed page when a tab is clicked. Each tab view gets its own
 * instance, which holds its page index.
 */
package com.elnotra.ott;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

/**
 * Tab点击监听器
 */
final class TabClickListener extends ExclusiveOnClickListener {
    final TuziVideoTvDetailActivity activity;
    int index = 0;

    TabClickListener(TuziVideoTvDetailActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onViewClick(View view) {
        activity.viewPager.setCurrentItem(index);
    }
}
