/*
 * Maps a plug result code to a message, 0 to what 1 (success) and any other code to 2 (failure).
 * It then re-enables the toggle and posts the message to the adapter's handler.
 */
package com.elnotra.view;

import android.os.Message;

import com.wifiplug.core.PlugCallback;

final class PowerResultCallback extends PlugCallback {
    final PowerToggleTask task;

    PowerResultCallback(PowerToggleTask task) {
        this.task = task;
    }

    @Override
    public final void onResult(int resultCode) {

        Message msg = new Message();
        if (resultCode == 0) {
            msg.what = 1;
        } else {
            msg.what = 2;
        }
        this.task.toggle.setEnabled(true);
        this.task.listener.adapter.handler.sendMessage(msg);
    }
}
