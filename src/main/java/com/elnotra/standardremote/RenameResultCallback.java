/*
 * Finishes a rename once the device reports the outcome through onPowerChanged. Message 2 goes to
 * the adapter's handler on every call. On success, the old name is replaced by the new one in
 * RemoteNameStore, message 1 is sent, and an "intent_action_update_bt" broadcast goes out. On
 * failure, a toast is shown.
 */
package com.elnotra.standardremote;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.dev.PowerStateListener;

final class RenameResultCallback implements PowerStateListener {
    final String oldName;
    final ConfirmRenameListener confirmListener;
    final String newName;

    /**
     * The old and new names are captured when the request is made, so the callback works on those
     * values even if the row's text changes later.
     */
    RenameResultCallback(ConfirmRenameListener confirmRenameListener, String oldName, String newName) {
        this.confirmListener = confirmRenameListener;
        this.oldName = oldName;
        this.newName = newName;
    }

    @Override
    public final void onPowerChanged(boolean success) {
        Message message = this.confirmListener.editListener.adapter.handler.obtainMessage(2);
        this.confirmListener.editListener.adapter.handler.sendMessage(message);
        if (success) {
            // The old name is removed before the new one is added, so a rename to the same name
            // still leaves that name in the store.
            RemoteNameStore.getInstance(this.confirmListener.editListener.adapter.context.getApplicationContext()).removeName(this.oldName);
            RemoteNameStore.getInstance(this.confirmListener.editListener.adapter.context.getApplicationContext()).addName(this.newName);
            message = this.confirmListener.editListener.adapter.handler.obtainMessage(1);
            this.confirmListener.editListener.adapter.handler.sendMessage(message);
            // The method returns here so that the failure toast below runs only when success is
            // false.
            this.confirmListener.editListener.adapter.context.sendBroadcast(new Intent("intent_action_update_bt"));
            return;
        }
        Toast.makeText(this.confirmListener.editListener.adapter.context, R.string.standard_rename_fail, Toast.LENGTH_SHORT).show();
    }
}
