/*
 * Another name for the plug SDK's controller (the project's own plug API, see
 * com.smartplug.api.PlugController, which extends this).
 */
package com.wifiplug.sdk;

import com.smartplug.api.ConstTempTasksCallback;
import com.smartplug.api.DefaultPortsCallback;
import com.smartplug.api.DeviceInfoCallback;
import com.smartplug.api.TimerTasksCallback;

public interface PlugController {
    void getConstTempTasks(ConstTempTasksCallback callback);

    void getTimerTasks(TimerTasksCallback callback);

    void getDeviceInfo(DeviceInfoCallback callback);

    void getDefaultPorts(DefaultPortsCallback callback);

    default void getConstTemp(ConstTempListener listener) {
        getConstTempTasks(listener);
    }

    /** The state of the power outlet and the USB port. */
    default void getPowerStatus(PlugStatusListener listener) {
        getDefaultPorts(listener);
    }
}
