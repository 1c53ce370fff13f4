/*
 * Receives the result of sending a new name. It always posts message 2 to the adapter's handler,
 * then posts message 1 when open is true or shows the rename-failed toast when it is false.
 */
package com.elnotra.standardremote;

import android.os.Message;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.dev.PowerStateListener;

final class RenameCallback implements PowerStateListener {

    final RenameClickListener parent;

    RenameCallback(RenameClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onPowerChanged(boolean open) {
        Message message = parent.owner.handler.obtainMessage(2);
        parent.owner.handler.sendMessage(message);
        if (open) {
            Message m = parent.owner.handler.obtainMessage(1);
            parent.owner.handler.sendMessage(m);
        } else {
            Toast.makeText(parent.owner.context, R.string.standard_rename_fail, Toast.LENGTH_SHORT).show();
        }
    }
}
