/*
 * Runs through SpeechDialog's handler with one volume sample. It stores the sample in VoiceView's
 * level field and invalidates the view, so the next draw uses the new level.
 */
package com.elnotra.voice.util;

import android.util.Log;

final class VoiceLevelTask implements Runnable {
    final SpeechDialog dialog;
    final int level;

    VoiceLevelTask(final SpeechDialog obj, final int i) {
        this.dialog = obj;
        this.level = i;
    }

    @Override
    public void run() {
        Log.e("声音动画测试", "开始调用动画");
        VoiceView voiceView = this.dialog.voiceView;
        voiceView.level = this.level;
        voiceView.invalidate();
    }
}
