/*
 * Receives the init result of the understander created in SpeechDialog's constructor. Code 0 means
 * success, and any other code is only logged.
 */
package com.elnotra.voice.util;

import android.util.Log;

import com.iflytek.cloud.InitListener;

final class InitCallback implements InitListener {
    final SpeechDialog dialog;

    InitCallback(final SpeechDialog speechDialog) {
        this.dialog = speechDialog;
    }

    @Override
    public void onInit(final int errorCode) {
        if (errorCode != 0) {
            Log.d("SpeechRecognizerDialog", "SpeechRecognizer init() code = " + errorCode);
        }
    }
}
