/*
 * NewIrRemoteFragment's title-right click handler, which moves its ViewPager to page 1, the
 * service page. With only one page, ViewPager clamps this to index 0.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class TitleRightClickListener extends ExclusiveOnClickListener {
    final NewIrRemoteFragment owner;

    TitleRightClickListener(NewIrRemoteFragment owner_) {
        owner = owner_;
    }

    @Override
    public final void onViewClick(View view) {
        owner.viewPager.setCurrentItem(1);
    }
}
