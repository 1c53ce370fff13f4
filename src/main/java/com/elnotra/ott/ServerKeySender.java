/*
 * Removes underscores from the key name and hands the result to RawKeyTask on a new thread.
 */
package com.elnotra.ott;

public final class ServerKeySender implements MessageListener {

    @Override
    public final void onMessage(String key) {
    	String rawKey = key.replaceAll("_", "");
        new Thread(new RawKeyTask(this, rawKey)).start();
    }
}
