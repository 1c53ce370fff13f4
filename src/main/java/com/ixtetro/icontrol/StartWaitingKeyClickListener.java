/*
 * Click handler that only moves the exact-match activity's assist state to WAITTINGKEY, without
 * touching listening or the need-assist flag.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class StartWaitingKeyClickListener
        implements android.view.View.OnClickListener {
    final ExactMatchRemoteActivity activity;

    StartWaitingKeyClickListener(ExactMatchRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ExactMatchRemoteActivity.callUpdateState(activity, AssistStatus.WAITTINGKEY);
    }
}
