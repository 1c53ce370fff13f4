/*
 * Sends empty messages to the owner's handler every 300 ms until running is set false. Their
 * what-values cycle from 1 to cycleCount; for 3 that is 1, 2, 3, 1, and so on.
 */
package com.elnotra.view.remotelayout;

final class CyclingMessageThread extends Thread {
    final AirKeyView owner;
    /**
     * Volatile so a stop set from another thread is seen by the loop.
     */
    public volatile boolean running = true;
    int counter = 0;
    final int cycleCount;

    /**
     * @param cycleCount 发消息的循环周期
     */
    public CyclingMessageThread(AirKeyView owner, int cycleCount) {
        super();
        this.owner = owner;
        this.cycleCount = cycleCount;
    }

    @Override
    public final void run() {
        while (running) {
            owner.handler.sendEmptyMessage(counter++ % cycleCount + 1);
            try {
                sleep(300);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
