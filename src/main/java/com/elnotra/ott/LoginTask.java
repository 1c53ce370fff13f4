/*
 * Opens the socket session to the current box on port 13510. It fills SocketRemoteKeySender's
 * static socket and streams, which the key and heartbeat senders share. It then sends the login
 * packet, starts a heartbeat and marks the sender connected. A failure is logged and leaves
 * connected unchanged.
 */
package com.elnotra.ott;

import android.util.Log;

import com.elnotra.app.IControlApplication;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.Socket;

final class LoginTask implements Runnable {
    final SocketRemoteKeySender owner;

    LoginTask(SocketRemoteKeySender owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            SocketRemoteKeySender.socket = new Socket(InetAddress.getByName(IControlApplication.getCurrentRemoteInfo().getHost()), 13510);
            SocketRemoteKeySender.output = new DataOutputStream(SocketRemoteKeySender.socket.getOutputStream());
            SocketRemoteKeySender.input = new DataInputStream(SocketRemoteKeySender.socket.getInputStream());
            SocketRemoteKeySender.output.write(SocketRemoteKeySender.loginPacket);
            SocketRemoteKeySender.output.flush();
            // A single read call fills the shared buffer. Reply bytes 4 to 7 are later copied into
            // every command and heartbeat packet.
            SocketRemoteKeySender.input.read(SocketRemoteKeySender.receiveBuffer);
            owner.heartbeat = new HeartbeatThread(owner);
            owner.heartbeat.start();
            owner.connected = true;
        } catch (Exception e) {
            Log.e("RemoteControlForYunOs", (new StringBuilder("login failed ")).append(e.getMessage()).toString());
        }
    }
}
