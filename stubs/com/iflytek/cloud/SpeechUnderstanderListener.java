/*
 * Stand-in for com.iflytek.cloud.SpeechUnderstanderListener of the iFlytek MSC speech SDK (a speech
 * cloud service, not served on Maven Central), in its older form with a one-argument
 * onVolumeChanged.
 */
package com.iflytek.cloud;

import android.os.Bundle;

public interface SpeechUnderstanderListener {

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);

    void onResult(UnderstanderResult result);

    void onVolumeChanged(int volume);
}
