/*
 * Each run looks up the current box and sends it one blocking GET with the key name in the query.
 * Failures are only logged, and the connection is closed in every case.
 */
package com.elnotra.ott;

import android.util.Log;

import com.elnotra.app.IControlApplication;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one key by name to the current box's HTTP key service (port 6095), for boxes that take
 * key names rather than key codes.
 */
final class RawKeyTask implements Runnable {
    final ServerKeySender owner;
    final String key;

    RawKeyTask(ServerKeySender owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final void run() {
        OttClient current = IControlApplication.getCurrentRemoteInfo();
        if (current == null) {
            // With no current box the key is dropped without a log.
            return;
        }
        HttpURLConnection connection = null;
        try {
            String url = "http://" + current.getHost() + ":6095/controller?action=keyevent&keycode=" + key;
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            // getResponseCode sends the request and waits up to the timeouts for the reply; the
            // reply body is never read.
            Log.i("RemoteControl", "raw key " + key + ", response code:" + connection.getResponseCode());
        } catch (Exception e) {
            Log.e("RemoteControl", "raw key failed!" + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
