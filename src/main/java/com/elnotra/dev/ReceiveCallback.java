/*
 * Declares two hooks: one taking a length and a byte array, and one signalling completion.
 */
package com.elnotra.dev;

interface ReceiveCallback {
    void onComplete();
    void onData(int length, byte[] data);
}
