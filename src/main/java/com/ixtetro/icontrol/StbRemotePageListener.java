/*
 * Page-change listener that onCreateView attaches to the pager. It records the selected index in
 * fragment.currentPage, which decides where onViewClicked sends clicks. It also restyles the two
 * tabs so the selected one is bold with its underline shown. Its scroll callbacks are empty.
 */
package com.ixtetro.icontrol;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

final class StbRemotePageListener implements OnPageChangeListener {
    final StbRemoteFragment fragment;

    StbRemotePageListener(StbRemoteFragment stbIrRemoteFragment) {
        this.fragment = stbIrRemoteFragment;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int index) {
        // The index is stored for any value. Indexes other than 0 and 1 leave the tab styling as
        // it was.
        this.fragment.currentPage = index;
        if (index == 1) {
            this.fragment.showTab.getPaint().setFakeBoldText(true);
            this.fragment.controlTab.getPaint().setFakeBoldText(false);
            this.fragment.controlLine.setVisibility(View.GONE);
            this.fragment.showLine.setVisibility(View.VISIBLE);
            // The EPG fragment is notified only when it is added to a fragment manager.
            if (this.fragment.epgFragment.isAdded()) {
                this.fragment.epgFragment.onPageSelected();
            }
        }
        if (index == 0) {
            this.fragment.controlTab.getPaint().setFakeBoldText(true);
            this.fragment.showTab.getPaint().setFakeBoldText(false);
            this.fragment.controlLine.setVisibility(View.VISIBLE);
            this.fragment.showLine.setVisibility(View.GONE);
        }
        // Changing the Paint's fake-bold flag does not by itself trigger a redraw, so both tabs
        // are invalidated.
        this.fragment.controlTab.invalidate();
        this.fragment.showTab.invalidate();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
