/*
 * Stands in for the plug SDK's controller (com.smartplug.api; the SDK was never published). It is
 * the project's own plug API, implemented by com.ixtetro.messaging.PlugCoapCommunicator (LAN) and
 * PlugMqttCommunicator (cloud broker). The other names the callers use for the same controller
 * (com.wifiplug.sdk.PlugController, com.plug.control.PlugController, com.plug.sdk.PlugController,
 * com.wifiplug.core.PlugCommunicator, com.irplug.client.PlugController) are its supertypes, and the
 * other method names used on it hand on to the methods below.
 */
package com.smartplug.api;

import com.ixtetro.constants.OutletType;
import com.ixtetro.constants.SwitchState;
import com.ixtetro.device.model.IrCode;
import com.ixtetro.device.model.IrWaveData;
import com.ixtetro.device.model.TimerTask2;

import java.util.List;

public interface PlugController extends com.wifiplug.sdk.PlugController, com.plug.control.PlugController,
        com.plug.sdk.PlugController, com.wifiplug.core.PlugCommunicator, com.irplug.client.PlugController {

    @Override
    void remoteControl(int irType, byte[] irData, byte[] desc, PlugCallback callback);

    @Override
    void getConstTempTasks(ConstTempTasksCallback callback);

    @Override
    void getDeviceInfo(DeviceInfoCallback callback);

    @Override
    void readIrSignal(IrSignalCallback callback);

    @Override
    void getSleepCurveTasks(SleepCurveTasksCallback callback);

    @Override
    void getDefaultPorts(DefaultPortsCallback callback);

    @Override
    void getTimerTasks(TimerTasksCallback callback);

    void setConstTemp(IrCode irCode, PlugCallback callback);

    void setSwitch(OutletType outletType, SwitchState state, PlugCallback callback);

    void setDeviceName(String deviceName, PlugCallback callback);

    @Override
    void setSleepState(List<IrWaveData> irData, int enable, PlugCallback callback);

    void setTimerTasks(List<TimerTask2> tasks, PlugCallback callback);

    void delMainAccount(String user, PlugCallback callback);

    @Override
    void delAccount(String user, PlugCallback callback);

    default void sendSleepTasks(List<IrWaveData> irData, int enable, PlugCallback callback) {
        setSleepState(irData, enable, callback);
    }

    default void queryTemp(ConstTempTasksCallback callback) {
        getConstTempTasks(callback);
    }

    default void loadSleepTasks(SleepCurveTasksCallback callback) {
        getSleepCurveTasks(callback);
    }

    default void getSleepTasks(SleepCurveTasksCallback callback) {
        getSleepCurveTasks(callback);
    }

    default void loadTimerTasks(TimerTasksCallback callback) {
        getTimerTasks(callback);
    }

    default void saveTimerTasks(List<TimerTask2> tasks, PlugCallback callback) {
        setTimerTasks(tasks, callback);
    }

    default void send(IrCode irCode, PlugCallback callback) {
        setConstTemp(irCode, callback);
    }

    default void switchPower(OutletType outletType, SwitchState state, PlugCallback callback) {
        setSwitch(outletType, state, callback);
    }

    default void switchOutlet(OutletType outletType, SwitchState state, PlugCallback callback) {
        setSwitch(outletType, state, callback);
    }

    default void removeAccount(String user, PlugCallback callback) {
        delAccount(user, callback);
    }

    default void requestPlugState(DefaultPortsCallback callback) {
        getDefaultPorts(callback);
    }

    default void requestDeviceInfo(DeviceInfoCallback callback) {
        getDeviceInfo(callback);
    }

    /** Asks the plug who it is: an answer shows it can be reached. */
    default void connect(DeviceInfoCallback callback) {
        getDeviceInfo(callback);
    }
}
