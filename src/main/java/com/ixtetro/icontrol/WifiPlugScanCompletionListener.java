/*
 * When a media player finishes, rewinds it to the start so the same sound can be played again
 * without reloading.
 */
package com.ixtetro.icontrol;

import android.media.MediaPlayer;

final class WifiPlugScanCompletionListener implements MediaPlayer.OnCompletionListener {
    final WifiPlugScanActivity activity;

    WifiPlugScanCompletionListener(WifiPlugScanActivity scanActivity) {
        activity = scanActivity;
    }

    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }
}
