/*
 * Stand-in for com.iflytek.cloud.SpeechUnderstander of the iFlytek MSC speech SDK (a speech cloud
 * service, not served on Maven Central). There is no microphone or speech cloud here. A run or a
 * test gives it what the user said, as the understanding result the service returns (its JSON
 * string), through setHeardResult; the next session hands that to the listener. A session with
 * nothing given reports that it heard nothing (error 10118, no speech). Listener calls are posted
 * to the main thread, as the SDK posts them.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechUnderstander {

    /** The SDK's error code for a session in which no speech was heard. */
    private static final int ERROR_NO_SPEECH = 10118;

    private static String heardResult;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<String, String>();
    private boolean understanding;
    private int session;

    private SpeechUnderstander(Context context) {
    }

    /**
     * Sets the understanding result (JSON) the next session hears; null clears it. A session takes
     * it once.
     */
    public static synchronized void setHeardResult(String resultJson) {
        heardResult = resultJson;
    }

    private static synchronized String takeHeardResult() {
        String result = heardResult;
        heardResult = null;
        return result;
    }

    public static SpeechUnderstander createUnderstander(Context context, final InitListener listener) {
        SpeechUnderstander understander = new SpeechUnderstander(context);
        if (listener != null) {
            understander.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return understander;
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public boolean isUnderstanding() {
        return understanding;
    }

    /** Starts a session; returns 0, the listener then gets the heard result or error 10118. */
    public int startUnderstanding(final SpeechUnderstanderListener listener) {
        understanding = true;
        final int thisSession = ++session;
        final String result = takeHeardResult();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (session == thisSession) {
                    understanding = false;
                }
                if (result == null) {
                    listener.onError(new SpeechError(ERROR_NO_SPEECH));
                    return;
                }
                listener.onBeginOfSpeech();
                listener.onEndOfSpeech();
                listener.onResult(new UnderstanderResult(result));
            }
        });
        return 0;
    }

    /** Stops listening; what was heard is still understood and reported. */
    public void stopUnderstanding() {
        understanding = false;
    }
}
