/*
 * Turns each message into a call to StandardRemoteAdapter2.animateStatusIcon, with a count that
 * rises by one per message.
 */
package com.elnotra.standardremote;

import android.os.Handler;
import android.os.Message;

final class TickHandler extends Handler {
    int count = 0;

    final StandardRemoteAdapter2 owner;

    TickHandler(StandardRemoteAdapter2 owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        count++;
        this.owner.animateStatusIcon(count);
    }
}
