/*
 * Click handler for the channel-number screen whose onViewClick body is empty, so a click on the
 * view it is attached to changes nothing.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class ChannelNumEmptyClickListener extends ExclusiveOnClickListener {
    final RoomlConfigChannelNumActivity activity;

    ChannelNumEmptyClickListener(RoomlConfigChannelNumActivity roomlConfigChannelNumActivity) {
        activity = roomlConfigChannelNumActivity;
    }

    @Override
    public final void onViewClick(View view) {
    }
}
