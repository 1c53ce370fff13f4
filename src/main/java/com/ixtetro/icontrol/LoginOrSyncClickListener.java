/*
 * On click, chooses between syncing and logging in. With auto-login on and user info present, it
 * shows the wait dialog and starts SyncRunnable on a new thread. Otherwise it opens
 * TiQiaLoginActivity_ with a where_going_after_login extra of 2111.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.util.VariableManager;

final class LoginOrSyncClickListener extends ExclusiveOnClickListener {
    LoginOrSyncClickListener(BaseRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View v) {
        VariableManager.getInstance();
        if (VariableManager.isUserAutoLogin() && VariableManager.getInstance().getUserInfo() != null) {
            // RemoteMessageHandler dismisses this dialog when it handles any message, including
            // the sync result that SyncResultCallback posts.
            activity.waitDialog.show();
            (new Thread(new SyncRunnable(this))).start();
            return;
        } else {
            Intent intent = new Intent(activity, TiQiaLoginActivity_.class);
            intent.putExtra("where_going_after_login", 2111);
            activity.startActivity(intent);
            return;
        }
    }

    final BaseRemoteActivity activity;
}
