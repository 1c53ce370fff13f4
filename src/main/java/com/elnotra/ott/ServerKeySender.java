package com.elnotra.ott;

public final class ServerKeySender implements MessageListener {

    @Override
    public final void onMessage(String key) {
    	String key0 = key.replaceAll("_", "");
        new Thread(new RawKeyTask(this, key0)).start();
    }
}
