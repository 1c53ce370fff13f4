/*
 * Click handler with the same three steps as ShowTestKeyClickListener: it turns off need-assist,
 * ends listening and moves the assist state to SHOWTESTKEY.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class ShowTestKeyRefreshClickListener
        implements android.view.View.OnClickListener {
    final ExactMatchRemoteActivity activity;

    ShowTestKeyRefreshClickListener(ExactMatchRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ExactMatchRemoteActivity.disableNeedAssist(activity);
        activity.endListening();
        ExactMatchRemoteActivity.callUpdateState(activity, AssistStatus.SHOWTESTKEY);
    }
}
