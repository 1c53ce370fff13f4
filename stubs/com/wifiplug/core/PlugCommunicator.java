/*
 * Another name for the plug SDK's controller (the project's own plug API, see
 * com.smartplug.api.PlugController, which extends this).
 */
package com.wifiplug.core;

import com.ixtetro.device.model.IrWaveData;

import java.util.List;

public interface PlugCommunicator {
    void setSleepState(List<IrWaveData> irData, int enable, com.smartplug.api.PlugCallback callback);

    default void sendSleepPlan(List<IrWaveData> irData, int enable, PlugCallback callback) {
        setSleepState(irData, enable, callback);
    }
}
