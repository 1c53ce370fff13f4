/*
 * Records the messenger of a client that registers with message code 0, so
 * ReceiveServerPushMessage can reply to it; other codes are ignored.
 */
package com.elnotra.ott;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler {
    final ReceiveServerPushMessage owner;

    MessageHandler(ReceiveServerPushMessage owner) {
        this.owner = owner;
    }

    public final void handleMessage(Message msg) {
        if (msg.what == 0) {
            this.owner.clientMessenger = msg.replyTo;
        }
    }
}
