/*
 * Click listener bound to a BaseRemoteActivity; each click goes straight to the activity, with no
 * checks or state of its own.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class RefreshClickListener extends ExclusiveOnClickListener {
    final BaseRemoteActivity activity;

    RefreshClickListener(BaseRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View v) {
        // The click calls shareRemote. Nothing is reloaded here.
        activity.shareRemote();
    }
}
