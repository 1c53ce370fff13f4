/*
 * A single start-or-stop action; SpeechDialog implements it and passes itself to
 * VoiceView.setListener.
 */
package com.elnotra.voice.util;

public interface RecognitionControl {
    void toggleRecognition();
}
