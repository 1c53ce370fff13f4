/*
 * Ticker for StandardRemoteAdapter3 that sends message 0 to the adapter's handler every 600 ms,
 * which drives the upload icon animation. It loops until stopRefreshThread clears the volatile
 * running flag. An interrupted sleep is only printed, and the loop continues.
 */
package com.elnotra.standardremote;

final class RefreshThread2 extends Thread {
    final StandardRemoteAdapter3 owner;
    volatile boolean running = true;

    private RefreshThread2(StandardRemoteAdapter3 owner) {
        this.owner = owner;
    }

    RefreshThread2(StandardRemoteAdapter3 owner, byte unused) {
        this(owner);
    }

    @Override
    public final void run() {
        while (running) {
            owner.handler.sendEmptyMessage(0);
            try {
                Thread.sleep(600);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
