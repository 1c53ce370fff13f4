/*
 * Any failure, including an unknown host or a connect taking longer than 2000 ms, records false,
 * so the flag always reflects the latest probe.
 */
package com.elnotra.ott;

import android.util.Log;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 探测设备的6091端口是否可连接，并记录结果
 */
final class ReachabilityChecker implements Runnable {
    final OttClient device;

    ReachabilityChecker(OttClient device) {
        this.device = device;
    }


    @Override
    public final void run() {
        Socket checker = new Socket();

        try {
            // The host name is resolved inside the try, so a lookup failure also sets the flag to
            // false.
            checker.connect(new InetSocketAddress(InetAddress.getByName(this.device.host), 6091), 2000);
            this.device.setSupportsOther(true);
            Log.e("Istb",this.device.host+":support xm!");
            checker.close();
            return;
        } catch (Exception exception) {
            this.device.setSupportsOther(false);
        }
    }
}
