/*
 * Another name for the plug SDK's learning callback (the project's own plug API, see
 * com.smartplug.api.IrSignalCallback), whose hook is named onLearned.
 */
package com.irplug.client;

import com.elnotra.dev.IrData;
import com.smartplug.api.IrSignalCallback;

public interface LearnCallback extends IrSignalCallback {
    void onLearned(IrData irData);

    @Override
    default void onIrSignal(IrData irData) {
        onLearned(irData);
    }
}
