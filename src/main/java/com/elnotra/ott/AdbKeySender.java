/*
 * Hands each incoming message to a new thread running AdbKeyTask, so the caller never waits.
 */
package com.elnotra.ott;

public final class AdbKeySender implements MessageListener {
    @Override
    public final void onMessage(String msg) {
        new Thread(new AdbKeyTask(this, msg)).start();
    }
}
