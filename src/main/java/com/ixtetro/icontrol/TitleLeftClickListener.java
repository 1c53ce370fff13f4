/*
 * NewIrRemoteFragment's title-left click handler, which moves its ViewPager back to page 0, the
 * remote page.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class TitleLeftClickListener extends ExclusiveOnClickListener {
    final NewIrRemoteFragment owner;

    TitleLeftClickListener(NewIrRemoteFragment owner_) {
        owner = owner_;
    }

    @Override
    public final void onViewClick(View view) {
        owner.viewPager.setCurrentItem(0);
    }
}
