/*
 * Sends vol_up every 500 ms while state stays positive, one decrement per send, so a press gives
 * at most 30 sends.
 */
package com.elnotra.ott;

import android.util.Log;

final class VolumeUpRepeater implements Runnable {
    VolumeUpRepeater(VolumeTouchListener volumeTouch) {
        this.volumeTouch = volumeTouch;
    }

    public void run() {
        while (volumeTouch.activity.state > 0) {
            Log.e("Istb", "count:" + volumeTouch.activity.state);
            try {
                volumeTouch.activity.screenCapture.onMessage("vol_up");
                volumeTouch.activity.state--;
                // An interrupt during the sleep is only printed, and the loop keeps running until
                // state reaches 0.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    final VolumeTouchListener volumeTouch;
}
