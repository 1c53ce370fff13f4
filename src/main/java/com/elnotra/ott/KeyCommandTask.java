/*
 * Sends one key over the shared socket session. It fills the command packet with bytes 4 to 7 of
 * the login reply and the key code, then writes it. On any failure it stops the heartbeat and
 * starts a fresh login through owner.connect.
 */
package com.elnotra.ott;

import android.util.Log;

final class KeyCommandTask implements Runnable {
    final SocketRemoteKeySender owner;
    final String key;

    KeyCommandTask(SocketRemoteKeySender owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final void run() {
    	int keyCode = KeyCodeMap.getKeyCodes().get(key);
        // The enter key is sent with the dpadenter code instead of its own.
        if (key.equals("enter"))
        	keyCode = KeyCodeMap.getKeyCodes().get("dpadenter");
       	else
       		keyCode = KeyCodeMap.getKeyCodes().get(key);
        try {
            // If login hasn't finished, it waits 1.2 seconds once, then sends whether or not the
            // session is connected by then.
            if (!owner.connected)
                Thread.sleep(1200L);
            SocketRemoteKeySender.commandPacket[4] = SocketRemoteKeySender.receiveBuffer[4];
            SocketRemoteKeySender.commandPacket[5] = SocketRemoteKeySender.receiveBuffer[5];
            SocketRemoteKeySender.commandPacket[6] = SocketRemoteKeySender.receiveBuffer[6];
            SocketRemoteKeySender.commandPacket[7] = SocketRemoteKeySender.receiveBuffer[7];
            // The key code goes in the fifth byte from the end and keeps only its low 8 bits.
            SocketRemoteKeySender.commandPacket[SocketRemoteKeySender.commandPacket.length - 5] = (byte) keyCode;
            SocketRemoteKeySender.output.write(SocketRemoteKeySender.commandPacket);
            SocketRemoteKeySender.output.flush();
        } catch (Exception e) {
            Log.e("RemoteControlForYunOs", (new StringBuilder("control failed ")).append(e.getMessage()).toString());
            if (owner.heartbeat != null)
                owner.heartbeat.running = false;
            owner.connect();
        }
    }
}
