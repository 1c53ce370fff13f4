package com.elnotra.view;

import android.widget.Toast;

import com.ixtetro.device.model.UserInfo;

/**
 * Worker-thread step of a confirmed delete. It matches the retry path except for its callbacks.
 */
final class DeleteUserRunnable
        implements Runnable {

    final SharedUserDeleteListener owner;

    DeleteUserRunnable(SharedUserDeleteListener sharedUserDeleteListener) {
        owner = sharedUserDeleteListener;
    }

    @Override
    public final void run() {
        if (owner.owner.plugController == null) {
            // Runs on a worker thread, so the toast is shown on the adapter's handler
            owner.owner.handler.post(new Runnable() {
                @Override
                public void run() {
                    // With no controller, the progress bar stays visible.
                    Toast.makeText(owner.owner.context, "\u8BBE\u5907\u672A\u8FDE\u63A5", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            owner.owner.plugController.removeUser(((UserInfo) owner.owner.users.get(owner.position)).getUser_token(), new DeletePlugCallback(this));
        }
    }
}
