/*
 * Moves the tab cursor under the selected page and records that page as currentTab. Only page
 * selection is handled; the scroll callbacks do nothing.
 */
package com.elnotra.ott;

import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

/**
 * 页面改变监听器
 */
public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final TuziVideoTvDetailActivity activity;
    int stepWidth;
    int doubleStepWidth;
    int tripleStepWidth;

    public TabPageChangeListener(TuziVideoTvDetailActivity activity) {
        this.activity = activity;
        // One step is the cursor width plus its offset on both sides. With offset 10 and width 100
        // the step is 120, so page 2 puts the cursor at left margin 240. The step is computed once
        // here, so cursorOffset and cursorWidth must be set before the listener is created.
        stepWidth = activity.cursorOffset * 2 + activity.cursorWidth;
        doubleStepWidth = stepWidth * 2;
        tripleStepWidth = stepWidth * 3;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) activity.cursor.getLayoutParams();
        lp.leftMargin = stepWidth * position;
        activity.cursor.setLayoutParams(lp);
        activity.currentTab = position;
    }
}
