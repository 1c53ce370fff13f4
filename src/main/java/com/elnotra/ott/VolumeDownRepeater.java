/*
 * Sends vol_down every 500 ms while the activity's state counter is above zero, lowering it by one
 * per send.
 */
package com.elnotra.ott;

import android.util.Log;

final class VolumeDownRepeater implements Runnable {
    VolumeDownRepeater(VolumeTouchListener volumeTouch) {
        this.volumeTouch = volumeTouch;
    }

    public void run() {
        // Starting from 30 set on press, this allows at most 30 sends, about 15 s; a release sets
        // state to 0, which stops the loop after the current sleep.
        while (volumeTouch.activity.state > 0) {
            Log.e("Istb", "count:" + volumeTouch.activity.state);
            try {
                volumeTouch.activity.screenCapture.onMessage("vol_down");
                volumeTouch.activity.state--;
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    final VolumeTouchListener volumeTouch;
}
