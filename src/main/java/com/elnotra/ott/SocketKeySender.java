/*
 * Hands each incoming message to a new thread running ServerControlTask.
 */
package com.elnotra.ott;

public final class SocketKeySender implements MessageListener {
    @Override
    public final void onMessage(String msg) {
        new Thread(new ServerControlTask(this, msg)).start();
    }
}
