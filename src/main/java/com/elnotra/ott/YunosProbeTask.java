/*
 * Sets the client's supportsYunos flag when a TCP connection to port 13510 on its host succeeds
 * within 2 seconds, and clears it on any failure. OttClient.connect starts it on its own thread
 * and does not wait.
 */
package com.elnotra.ott;

import android.util.Log;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

final class YunosProbeTask implements Runnable {

    final OttClient client;

    @Override
    public final void run() {
        try {
            Socket socket = new Socket();
            socket.connect(new InetSocketAddress(InetAddress.getByName(client.host), 13510), 2000);
            client.setSupportsYunos(true);
            Log.e("Istb", (new StringBuilder()).append(client.host).append(":support yunos!").toString());
            socket.close();
        } catch (Exception exception) {
            client.setSupportsYunos(false);
        }
    }

    YunosProbeTask(OttClient ottClient) {
        client = ottClient;
    }
}
