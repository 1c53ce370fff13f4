/*
 * Looks up the code for each key name and presses that key on a new thread through KeyPressTask.
 */
package com.elnotra.ott;

public final class HwRemoteKeySender implements MessageListener {

    @Override
    public final void onMessage(String key) {
    	int value = KeyCodeMap.getKeyCodes().get(key);
        new Thread(new KeyPressTask(this, value)).start();
    }
}
