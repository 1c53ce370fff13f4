/*
 * Starts itself when built and keeps calling receivePushMessage for its owner. The running flag is
 * checked only between calls, so a call already in progress finishes first.
 */
package com.elnotra.ott;

final class PushReceiverThread extends Thread {
    final ReceiveServerPushMessage owner;

    public PushReceiverThread(ReceiveServerPushMessage owner) {
        this.owner = owner;
        start();
    }

    public final void run() {
        super.run();
        while (true && this.owner.running) {
            ReceiveServerPushMessage.receivePushMessage(this.owner);
        }
    }
}
