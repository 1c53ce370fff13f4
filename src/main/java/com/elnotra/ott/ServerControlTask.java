/*
 * Sends the code for a key name through the current client's sendKey. Nothing is sent when there
 * is no current client, and any exception is only logged.
 */
package com.elnotra.ott;

import android.util.Log;

import com.elnotra.app.IControlApplication;

final class ServerControlTask implements Runnable {
	final SocketKeySender owner;
    final String key;
	ServerControlTask(SocketKeySender owner, String key) {
		this.owner = owner;
        this.key = key;
	}

	@Override
	public final void run() {
		try{
        	OttClient current = IControlApplication.getCurrentRemoteInfo();
      		if (current != null) {
        		current.sendKey(KeyCodeMap.getKeyCodes().get(key).intValue());
        	}
        }catch(Exception e){
        	Log.e("RemoteControl", "control by server failed!"+e);
        }
	}
}
