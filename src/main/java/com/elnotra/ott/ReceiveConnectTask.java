/*
 * Connects adb to a box that answered the broadcast search, allowing three seconds, and marks the
 * box initialized when the output contains "connected".
 */
package com.elnotra.ott;

import android.util.Log;

/**
 * 连接盒子线程
 * 在搜索时，如果是服务端广播回来的盒子，则进行adb连接
 */
final class ReceiveConnectTask implements Runnable {
    ReceiveConnectTask(ServerListenTask listener, String ip, OttClient ottClient) {
        this.listener = listener;
        this.ip = ip;
        this.box = ottClient;
    }

    public void run() {
        Log.e("StbManager", "StartReceiveThread Thread");
        // runAdbCommand returns an empty string on timeout or failure, and that leaves the box
        // uninitialized.
        String connResult = StbManager.runAdbCommand("adb connect " + ip, 3000);
        if (connResult.contains("connected"))
            box.markInitialized();
    }

    final String ip;
    final ServerListenTask listener;
    final OttClient box;
}
