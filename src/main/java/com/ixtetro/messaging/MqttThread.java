/*
 * Hosts the MQTT send loop: prepares a looper, hands MqttManager its handler, then loops until the
 * looper quits.
 */
package com.ixtetro.messaging;

import android.os.Looper;
import android.util.Log;

final class MqttThread extends Thread {

    final MqttManager manager;

    MqttThread(MqttManager mqttmanager) {
        super();
        manager = mqttmanager;
    }

    @Override
    public final void run() {
        Looper.prepare();
        manager.sendHandler = new MqttHandler(this);
        Looper.loop();
        Log.e("MqttUtils", "send thread exit...");
    }
}
