/*
 * Closes the channel-number screen when its cancel view is clicked, without storing anything; the
 * result is set before finish() so that it reaches the activity that started this screen.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class ChannelNumCancelClickListener extends ExclusiveOnClickListener {
    final RoomlConfigChannelNumActivity activity;

    ChannelNumCancelClickListener(RoomlConfigChannelNumActivity roomlConfigChannelNumActivity) {
        activity = roomlConfigChannelNumActivity;
    }

    @Override
    public final void onViewClick(View view) {
        // Closes with RESULT_OK, not RESULT_CANCELED.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
