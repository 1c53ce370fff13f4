/*
 * Turns the result of a remote deletion into a handler message for the activity. Success carries
 * the deleted remote's id.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.net.DeleteRemoteListener;

final class DeleteRemoteCallback implements DeleteRemoteListener {

    final RemotesLibActivity activity;
    final Message msg;
    final Remote remote;

    DeleteRemoteCallback(RemotesLibActivity activity, Message msg, Remote remote) {
        this.activity = activity;
        this.msg = msg;
        this.remote = remote;
    }

    @Override
    public final void onDeleteResult(int status) {
        // 10000 is treated as success: the message becomes 110 with the id in obj, which the
        // handler uses to drop the remote from cloudAdapter. Any other status becomes 111.
        if (status == 10000) {
            msg.what = 110;
            msg.obj = remote.getId();
        } else {
            msg.what = 111;
        }
        // Once the activity is destroyed the message is not sent.
        if (!activity.isDestroyed()) {
            activity.handler.sendMessage(msg);
        }
    }
}
