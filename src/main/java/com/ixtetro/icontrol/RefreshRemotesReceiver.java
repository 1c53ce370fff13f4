/*
 * Receiver for the remotes library activity. On the intent_action_refrash_remotes_list action, and
 * only while the activity is not destroyed, it posts RefreshRemotesRunnable to the activity's
 * handler, so the reload runs on that handler's thread instead of inside onReceive.
 */
package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RefreshRemotesReceiver extends BroadcastReceiver {
    final RemotesLibActivity activity;

    RefreshRemotesReceiver(RemotesLibActivity remotesLibActivity) {
        this.activity = remotesLibActivity;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("intent_action_refrash_remotes_list") && !this.activity.isDestroyed()) {
            this.activity.handler.post(new RefreshRemotesRunnable(this));
        }
    }
}
