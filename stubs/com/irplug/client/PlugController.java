/*
 * Another name for the plug SDK's controller (the project's own plug API, see
 * com.smartplug.api.PlugController, which extends this), as seen by the IR device that sends
 * through the plug.
 */
package com.irplug.client;

import com.smartplug.api.IrSignalCallback;

public interface PlugController {
    void remoteControl(int irType, byte[] irData, byte[] desc, com.smartplug.api.PlugCallback callback);

    void readIrSignal(IrSignalCallback callback);

    default void sendIr(int irType, byte[] irData, byte[] desc, PlugCallback callback) {
        remoteControl(irType, irData, desc, callback);
    }

    default void learn(LearnCallback callback) {
        readIrSignal(callback);
    }
}
