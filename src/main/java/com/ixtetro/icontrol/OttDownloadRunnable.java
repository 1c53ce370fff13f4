/*
 * Sends the device a fixed download command with a package link and a label; the 600 message
 * starts it on its own thread.
 */
package com.ixtetro.icontrol;

import com.ixtetro.icontrol.remotes.OttRemote;

final class OttDownloadRunnable implements Runnable {
    final WifiManageHandler handler;

    OttDownloadRunnable(WifiManageHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        OttRemote ottDevice = handler.activity.device;
        ottDevice.getOtt().sendCommand("http://bbs.example/ykjltv.apk", "遥控精灵TV");
    }
}
