/*
 * Click handler with the same behaviour as StartWaitingKeyClickListener: it only switches the
 * activity's assist state to WAITTINGKEY.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class WaitingKeyClickListener
        implements android.view.View.OnClickListener {
    final ExactMatchRemoteActivity activity;

    WaitingKeyClickListener(ExactMatchRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ExactMatchRemoteActivity.callUpdateState(activity, AssistStatus.WAITTINGKEY);
    }
}
