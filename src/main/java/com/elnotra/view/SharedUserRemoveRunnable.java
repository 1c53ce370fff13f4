/*
 * First worker-thread step of the error-icon retry. Without a plug controller it posts a fixed
 * toast through the handler; otherwise it asks the controller to remove the row user, and
 * PlugRemoveCallback receives the result.
 */
package com.elnotra.view;

import android.widget.Toast;

import com.ixtetro.device.model.UserInfo;

final class SharedUserRemoveRunnable
        implements Runnable {

    final SharedUserDeleteClickListener owner;

    SharedUserRemoveRunnable(SharedUserDeleteClickListener listener) {
        owner = listener;
    }

    @Override
    public final void run() {
        if (owner.owner.plugController == null) {
            // Runs on a worker thread, so the toast is shown on the adapter's handler
            owner.owner.handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(owner.owner.context, "\u8BBE\u5907\u672A\u8FDE\u63A5", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // The token belongs to the user at the position captured when the row was bound.
            owner.owner.plugController.removeUser(((UserInfo) owner.owner.users.get(owner.position)).getUser_token(), new PlugRemoveCallback(this));
        }
    }
}
