package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class ChannelNumCancelClickListener extends ExclusiveOnClickListener {
    final RoomlConfigChannelNumActivity activity;

    ChannelNumCancelClickListener(RoomlConfigChannelNumActivity roomlConfigChannelNumActivity) {
        activity = roomlConfigChannelNumActivity;
    }

    @Override
    public final void onViewClick(View view) {
        // Closes with result -1, which is Activity.RESULT_OK, not RESULT_CANCELED.
        activity.setResult(-1);
        activity.finish();
    }
}
