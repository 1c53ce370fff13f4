/*
 * Ticker for StandardRemoteAdapter2 that sends message 0 to the adapter's handler every 600 ms. It
 * loops while the volatile running flag stays true. An interrupted sleep is only printed, and the
 * loop continues.
 */
package com.elnotra.standardremote;

final class TimerThread extends Thread {
    final StandardRemoteAdapter2 owner;
    volatile boolean running = true;

    private TimerThread(StandardRemoteAdapter2 owner) {
        this.owner = owner;
    }

    TimerThread(StandardRemoteAdapter2 owner, byte unused) {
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
