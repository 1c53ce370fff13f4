/*
 * Sends keys over a raw socket. Construction starts a login on a new thread, and each key then
 * gets its own thread. The socket, streams and packets are static, so every instance shares one
 * session.
 */
package com.elnotra.ott;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;

public final class SocketRemoteKeySender implements MessageListener {
    static Socket socket;
    static DataOutputStream output;
    static DataInputStream input;
    static byte loginPacket[] = {};
    static byte commandPacket[] = {};
    static byte heartbeatPacket[] = {};
    /**
     * The login reply lands in this buffer, and its bytes 4 to 7 are copied into each command and
     * heartbeat packet.
     */
    static byte receiveBuffer[] = new byte[1024];
    HeartbeatThread heartbeat;
    boolean connected;

    SocketRemoteKeySender() {
        connected = false;
        connect();
    }

    final void connect() {
        (new Thread(new LoginTask(this))).start();
    }

   @Override
   public final void onMessage(String key) {
        (new Thread(new KeyCommandTask(this, key))).start();
    }

}
