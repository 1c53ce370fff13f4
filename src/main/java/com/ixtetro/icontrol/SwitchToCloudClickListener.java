/*
 * Click handler that moves the library pager to page 1, the position RemotesLibPageListener treats
 * as the cloud source.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class SwitchToCloudClickListener extends ExclusiveOnClickListener {
    final RemotesLibActivity activity;

    SwitchToCloudClickListener(RemotesLibActivity remotesLibActivity) {
        this.activity = remotesLibActivity;
    }

    @Override // com.elnotra.ExclusiveOnClickListener
    public final void onViewClick(View v) {
        this.activity.viewPager.setCurrentItem(1);
    }
}
