/*
 * Stand-in for com.iflytek.cloud.SpeechError of the iFlytek MSC speech SDK (a speech cloud service,
 * not served on Maven Central): an error code handed to a listener.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {

    private final int errorCode;

    public SpeechError(int errorCode) {
        super("speech error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
