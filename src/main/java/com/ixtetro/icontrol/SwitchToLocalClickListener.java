/*
 * Click handler that moves the library pager to page 0, the position RemotesLibPageListener treats
 * as the local source.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class SwitchToLocalClickListener extends ExclusiveOnClickListener {
    final RemotesLibActivity activity;

    SwitchToLocalClickListener(RemotesLibActivity remotesLibActivity) {
        this.activity = remotesLibActivity;
    }

    @Override // com.elnotra.ExclusiveOnClickListener
    public final void onViewClick(View v) {
        this.activity.viewPager.setCurrentItem(0);
    }
}
