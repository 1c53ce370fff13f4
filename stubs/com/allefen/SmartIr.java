/*
 * Stand-in for com.allefen.SmartIr of the ZTE SmartIr SDK (an IR device vendor's SDK, not served on
 * Maven Central): the callbacks its native IR library calls when a code has been received or sent.
 */
package com.allefen;

public final class SmartIr {

    private SmartIr() {
    }

    public interface ReceiveCallback {

        void onSuccess(int frequency, String code);

        void onFailure(SmartIrFailure failure);
    }

    public interface TransmitCallback {

        void onSuccess();

        void onFailure(SmartIrFailure failure);
    }
}
