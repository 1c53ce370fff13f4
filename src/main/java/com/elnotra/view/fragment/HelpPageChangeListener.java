/*
 * Keeps the help navigation dots in step with the ViewPager. Only page selection is handled;
 * scroll events are ignored.
 */
package com.elnotra.view.fragment;

import android.support.v4.view.ViewPager;

/**
 * 帮助页面切换时候的监听器
 */
final class HelpPageChangeListener implements ViewPager.OnPageChangeListener {

    final HelpDetailFragment helpFragment;

    HelpPageChangeListener(HelpDetailFragment fragment) {
        helpFragment = fragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 这里修改导航指示器中的当前索引值
     */
    @Override
    public final void onPageSelected(int pos) {

        // The grid only has an adapter after showHelp has run. When it does, the selected page
        // index is stored on the NavDotsAdapter and notifyDataSetChanged redraws the dots so the
        // change shows.
        if (helpFragment.helpPositionGrid.getAdapter() != null) {
            ((NavDotsAdapter) helpFragment.helpPositionGrid.getAdapter()).selectedIndex = pos;
            ((NavDotsAdapter) helpFragment.helpPositionGrid.getAdapter()).notifyDataSetChanged();
        }
    }

}
