/*
 * Network status callback for the remote activity. Status 10000 marks the user's assets overdue
 * and posts message 1111109 to the UI handler; any other status posts 1111110. While a share is in
 * progress, no message is posted and the share flag is cleared instead, and messages are also
 * skipped once the activity is destroyed.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.net.StatusCallback;

final class RemoteNetCallback implements StatusCallback {
    final BaseRemoteActivity activity;

    RemoteNetCallback(BaseRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStatus(int Status) {
        if (Status == 10000) {
            VariableManager.getInstance().setUserAssetsOverdue();
            if (!activity.shareInProgress) {
                if (!activity.isDestroyed()) {
                    activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(1111109));
                }
            } else {
                BaseRemoteActivity.clearShareInProgress(activity);
            }
            VariableManager.getInstance().setUserAssetsOverdue();

        } else {
            if (!activity.shareInProgress) {
                if (!activity.isDestroyed()) {
                    activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(1111110));
                }
            } else {
                BaseRemoteActivity.clearShareInProgress(activity);
            }
        }
    }
}
