/*
 * Stands in for the plug SDK's learning callback (com.smartplug.api, the project's own plug API; the
 * SDK was never published): the IR signal the plug read, null when none came.
 */
package com.smartplug.api;

import com.elnotra.dev.IrData;

public interface IrSignalCallback {
    void onIrSignal(IrData irData);
}
