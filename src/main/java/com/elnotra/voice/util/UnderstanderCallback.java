/*
 * Relays the understander's events to SpeechDialog. Speech start and end toggle the voice
 * animation and the waiting spinner, volume samples go to updateVolume, result strings go to
 * handleResult, and errors become status text.
 */
package com.elnotra.voice.util;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;

import com.ericaapps.remote.controlbj.R;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUnderstanderListener;
import com.iflytek.cloud.UnderstanderResult;

final class UnderstanderCallback implements SpeechUnderstanderListener {
    final SpeechDialog dialog;

    UnderstanderCallback(final SpeechDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onBeginOfSpeech() {
        this.dialog.setSpeaking(true);
    }

    @Override
    public void onEndOfSpeech() {
        this.dialog.setSpeaking(false);
        this.dialog.showWaiting(true);
        this.dialog.showResultText("正在识别...");
    }

    @Override
    public void onError(final SpeechError speechError) {
        Log.d("SpeechRecognizerDialog", "onError Code： " + speechError.getErrorCode());
        this.dialog.setSpeaking(false);
        this.dialog.showWaiting(false);
        int errorCode = speechError.getErrorCode();
        // Codes 20001 to 20003 are shown as network trouble and 10118 as a missing audio
        // permission; both leave the dialog open, while any other code closes it after one second.
        if (errorCode >= 20001 && errorCode <= 20003) {
            this.dialog.showResultText("网络连接异常，请检查您的网络");
        } else if (errorCode == 10118) {
            // The permission message is left-aligned, and the voice view switches to its error
            // state.
            this.dialog.exampleText.setGravity(Gravity.LEFT);
            this.dialog.showResultText(this.dialog.context.getResources().getString(R.string.permisson_denied_audio));
            this.dialog.voiceView.showErrorState();
        } else {
            this.dialog.showResultText("暂时无法识别，请重新下达指令");
            // This task is not stored in dismissTask, so dismissDelayed and dismiss do not cancel
            // it.
            this.dialog.handler.postDelayed(new DelayedDismissTask(this), 1000);
        }
    }

    @Override
    public void onEvent(final int i, final int i2, final int i3, final Bundle bundle) {
    }

    @Override
    public void onResult(final UnderstanderResult understanderResult) {
        if (understanderResult != null) {
            Log.e("识别结果", understanderResult.getResultString());
            this.dialog.handleResult(understanderResult.getResultString());
            return;
        }
        Log.d("SpeechRecognizerDialog", "recognizer result : null");
    }

    @Override
    public void onVolumeChanged(final int volume) {
        this.dialog.updateVolume(volume);
    }
}
