/*
 * Opens the activity's socket to port 7778 on the current box with a 10000 ms timeout and wraps
 * its output stream for KeySendTask.
 */
package com.elnotra.ott;

import com.elnotra.app.IControlApplication;

import java.io.DataOutputStream;
import java.net.InetSocketAddress;

final class SocketConnectTask implements Runnable {
    final RemoteControlActivity activity;

    SocketConnectTask(RemoteControlActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        try {
            OttClient ottClient = IControlApplication.getCurrentRemoteInfo();
            activity.socket.connect(new InetSocketAddress(ottClient.getHost(), 7778), 10000);
            // A failure is ignored and leaves outputStream unset, after which each KeySendTask
            // fails and logs.
            activity.outputStream = new DataOutputStream(activity.socket.getOutputStream());
        } catch (Exception e) {

        }
    }
}
