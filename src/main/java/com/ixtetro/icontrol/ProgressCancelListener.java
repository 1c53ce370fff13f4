/*
 * Runs when the user cancels the loading dialog. If there is no current remote, or it is not
 * connected, it sends 300 so WifiManageHandler runs its failure handling; a connected remote
 * leaves nothing to do.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.util.Log;

import com.elnotra.app.IControlApplication;

final class ProgressCancelListener implements DialogInterface.OnCancelListener {
    final WifiManageActivity activity;

    ProgressCancelListener(WifiManageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (IControlApplication.getCurrentRemoteInfo() == null || !IControlApplication.getCurrentRemoteInfo().isConnected()) {
            activity.uiHandler.sendEmptyMessage(300);
            Log.e("WifiManageActivity", "cancel progress dialog!");
        }
    }
}
