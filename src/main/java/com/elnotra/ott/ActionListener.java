/*
 * Callback with a single no-argument method, onDone, signalling that some operation has finished.
 */
package com.elnotra.ott;

public interface ActionListener {

    void onDone();
}
