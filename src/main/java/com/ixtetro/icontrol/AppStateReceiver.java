/*
 * Receives broadcasts for the auto-match screen and reacts in one of two ways. An app state change
 * is forwarded to the activity's diyHandler as a message, while either light broadcast starts
 * matching on the activity directly.
 */
package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.ixtetro.icontrol.util.Logger;

final class AppStateReceiver extends BroadcastReceiver {
    private final AutoMatchRemoteActivity activity;

    AppStateReceiver(AutoMatchRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("intent_aciton_app_state_changed")) {
            Logger.w("AutoMatchRemoteActivity", "intent.getAction()==AppStateObserver.INTENT_ACTION_APP_STATE_CHANGED");
            boolean isForeground = intent.getBooleanExtra("ISFOREGROUND", false);

            // The foreground flag travels as arg1 (1 or 0) under what 100, so the handler rather
            // than the receiver acts on it. A missing extra counts as background.
            Message msg = new Message();
            msg.what = 100;
            msg.arg1 = isForeground ? 1 : 0;
            activity.diyHandler.sendMessage(msg);
            return;
        }
        if (action.equals("intent_action_red_light") || action.equals("intent_action_yellow_light")) {
            activity.startMatching();
        }
    }
}
