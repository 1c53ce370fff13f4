/*
 * Ends a search for a named remote by hiding the activity's progress bar. Unless a connection is
 * pending or no name was searched for, it marks the selected row CONTECTERROR and toasts that the
 * name was not found.
 */
package com.elnotra.standardremote;

import android.view.View;
import android.widget.Toast;

final class ProbeNotFoundRunnable implements Runnable {
    final StandardRemoteActivity activity;

    ProbeNotFoundRunnable(StandardRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.progressBar.setVisibility(View.GONE);
        if (!this.activity.connectPending && this.activity.pendingRemoteName != null && this.activity.pendingRemoteName.length() > 0) {
            this.activity.adapter.setItemState(this.activity.selectedItem, ConnectState.CONTECTERROR);
            Toast.makeText(this.activity, "未搜索到" + this.activity.pendingRemoteName, Toast.LENGTH_SHORT).show();
        }
    }
}
