/*
 * Handles the edit activity's messages: 1011 refreshes the remote spinner, while 20010, 20011 and
 * 20012 show the test-key loading state, show the test keys and hide them.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;

final class RoomConfigEditHandler extends Handler {
    final RoomConfigEditActivity activity;

    RoomConfigEditHandler(RoomConfigEditActivity roomConfigEditActivity) {
        activity = roomConfigEditActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (!activity.isDestroyed()) {
            // Any message, including one with an unknown code, first dismisses a showing loading
            // dialog.
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            if (msg.what == 1011) {
                activity.refreshRemoteSpinner();
            } else if (msg.what == 20010) {
                activity.showTestKeysLoading();
            } else if (msg.what == 20011) {
                activity.showTestKeys();
            } else if (msg.what == 20012) {
                activity.hideTestKeys();
            }
        }
    }
}
