/*
 * Sets the client's supportsHw flag when a TCP connection to port 9001 on its host succeeds within
 * 2 seconds. Any failure clears the flag, including an unresolvable host.
 */
package com.elnotra.ott;

import android.util.Log;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

final class HwProbeTask implements Runnable {

    final OttClient client;

    @Override
    public final void run() {
        try {
            Socket socket = new Socket();
            // OttClient.connect starts this on its own thread and does not wait, so the flag may
            // be set after connect has moved on.
            socket.connect(new InetSocketAddress(InetAddress.getByName(client.host), 9001), 2000);
            client.setSupportsHw(true);
            Log.e("Istb", (new StringBuilder()).append(client.host).append(":support hw").append("!").toString());
            socket.close();
        } catch (Exception exception) {
            client.setSupportsHw(false);
            Log.e("Istb", (new StringBuilder()).append(client.host).append(":unsupport hw").append("!").append(exception.toString()).toString());
        }
    }

    HwProbeTask(OttClient ottClient) {
        client = ottClient;
    }
}
