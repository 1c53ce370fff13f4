/*
 * Collects replies to the broadcast search by listening on TCP port 7770 and reading one line per
 * connection. A line of the form name#version becomes an OttClient for the sender's address. That
 * box is connected over adb on its own thread, added to the shared list and, when a handler is
 * set, sent as message 2. Listening stops after 5 s without a connection or on any exception, and
 * the latch that searchByBroadcast waits on is then counted down once.
 */
package com.elnotra.ott;

import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CountDownLatch;

final class ServerListenTask implements Runnable {
    ServerListenTask(List list, Handler handler,
                     CountDownLatch countDownLatch) {
        this.boxList = list;
        this.handler = handler;
        this.latch = countDownLatch;
    }

    @Override
    public final void run() {
        ServerSocket serverSocket = null;
        try {
            serverSocket = new ServerSocket(7770);
            serverSocket.setSoTimeout(5000); // 5s超时
            // After 5 s without a connection, accept throws a SocketTimeoutException; that
            // exception, caught below, is what normally ends this loop.
            do {
                final Socket connSocket = serverSocket.accept();
                try {
                    final InputStreamReader inputStream = new InputStreamReader(connSocket.getInputStream());
                    final BufferedReader bufferedReader = new BufferedReader(inputStream);
                    final String buffer = bufferedReader.readLine();
                    if (buffer != null && buffer.contains("#")) {
                        // "Box#3" gives the name "Box" and the version "3"; the limit -1 keeps a
                        // trailing empty part, so "Box#" yields an empty version instead of an
                        // index error.
                        final String deviceName = buffer.split("#")[0];
                        final String serverVersion = buffer.split("#", -1)[1];
                        final String deviceIp = connSocket.getInetAddress().getHostAddress();
                        final OttClient box = new OttClient(deviceIp, deviceName);
                        box.setServerVersion(serverVersion);
                        new Thread(new ReceiveConnectTask(this, deviceIp, box)).start();
                        boxList.add(box);
                        if (handler != null) {
                            final Message msg = new Message();
                            msg.obj = box;
                            msg.what = 2;
                            handler.sendMessage(msg);
                        }
                    }
                } finally {
                    // Each connection is closed after its single line, whether or not parsing
                    // succeeded.
                    connSocket.close();
                }
            } while (true);
        } catch (Exception ignored) {
        } finally {
            // Every path through this block counts the latch down, so the thread waiting in
            // searchByBroadcast is released even if opening or closing the socket failed.
            if (serverSocket != null) {
                try {
                    serverSocket.close();
                } catch (Exception ignored) {
                } finally {
                    latch.countDown();
                }
            } else {
                latch.countDown();
            }
        }
    }

    final List boxList;
    final Handler handler;
    final CountDownLatch latch;
}
