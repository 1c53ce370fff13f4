/*
 * Turns the plug's submit result into a handler message: 0 becomes what 1 and any other value
 * becomes what 2, the two codes SleepConfigResultHandler checks.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.plug.callback.PlugCallback;

final class SleepConfigSubmitCallback extends PlugCallback {
    final SleepConfigSubmitRunnable parent;

    SleepConfigSubmitCallback(SleepConfigSubmitRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(int result) {
        Message msg = new Message();
        if (result == 0) {
            msg.what = 1;
        } else {
            msg.what = 2;
        }
        // The activity is reached through the runnable and then its click listener, and sending a
        // Message moves the view work onto the handler's thread.
        parent.parent.activity.handler.sendMessage(msg);
    }
}
