/*
 * Click handler that turns off the activity's need-assist flag, ends listening and then moves the
 * assist state to SHOWTESTKEY, in that order.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class ShowTestKeyClickListener
        implements android.view.View.OnClickListener {
    final ExactMatchRemoteActivity activity;

    ShowTestKeyClickListener(ExactMatchRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ExactMatchRemoteActivity.disableNeedAssist(activity);
        activity.endListening();

        ExactMatchRemoteActivity.callUpdateState(activity, AssistStatus.SHOWTESTKEY);
    }
}
