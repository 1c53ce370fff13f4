/*
 * Sends one key code to the box over the socket held by RemoteControlActivity, logging timestamps
 * around the write. The packet is the ints 5, 4 and the key code, each encoded by
 * StbClient.intToBytes.
 */
package com.elnotra.ott;

import android.util.Log;

import java.io.ByteArrayOutputStream;

final class KeySendTask implements Runnable {
    final int keyCode;
    final RemoteControlActivity activity;

    KeySendTask(RemoteControlActivity activity, int keyCode) {
        this.activity = activity;
        this.keyCode = keyCode;
    }

    public final void run() {
        try {
            // The packet is built in memory so it reaches the socket in one write followed by one
            // flush, not in three separate writes.
            ByteArrayOutputStream outputArray = new ByteArrayOutputStream();
            long tstart = System.currentTimeMillis();
            Log.e("REMOTECONTROL", "start:" + tstart);
            outputArray.write(StbClient.intToBytes(5));
            outputArray.write(StbClient.intToBytes(4));
            outputArray.write(StbClient.intToBytes(this.keyCode));
            Log.e("REMOTECONTROL", "mid:" + System.currentTimeMillis());
            Log.e("REMOTECONTROL", "used1:" + (System.currentTimeMillis() - tstart));
            // Errors, including a null outputStream before the connection exists, are logged.
            activity.outputStream.write(outputArray.toByteArray());
            activity.outputStream.flush();
            Log.e("REMOTECONTROL", "end:" + System.currentTimeMillis());
            Log.e("REMOTECONTROL", "used all:" + (System.currentTimeMillis() - tstart) + ",id" + Thread.currentThread().getId());
        } catch (Exception e) {
            // Failures are logged with the key code and dropped; the key press is not retried.
            Log.e("REMOTECONTROL", "failed to send key:" + this.keyCode, e);

        }
    }
}
