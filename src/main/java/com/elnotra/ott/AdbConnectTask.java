/*
 * Resets the adb link and reconnects it to the client's host, marking the client initialized when
 * adb's reply mentions "connected". It asks adb for its state and disconnects first whenever a
 * device is reported. The connect is attempted only if the host passes the character check.
 */
package com.elnotra.ott;

final class AdbConnectTask implements Runnable {

    final OttClient client;

    @Override
    public final void run() {
        String status = StbManager.runAdb("adb get-state");
        boolean deviceAttached = false;
        if (status != null) {
            if (status.contains("device"))
                deviceAttached = true;
            else if (status.contains("emulator-5555"))
                deviceAttached = true;
        }
        if (deviceAttached) {
            StbManager.runAdb("adb disconnect");
        }
        // A null host, a leading "-" or any other character leaves result null, so nothing is
        // appended to the adb command and the client stays uninitialized.
        String result = isValidHost(client.host) ? StbManager.runAdb("adb connect " + client.host) : null;
        if (result != null && result.contains("connected")) {
            client.markInitialized();
        }
    }

    AdbConnectTask(OttClient client) {
        this.client = client;
    }

    private static boolean isValidHost(String h) {
        return h != null && !h.startsWith("-") && h.matches("[A-Za-z0-9._:\\[\\]-]+");
    }
}
