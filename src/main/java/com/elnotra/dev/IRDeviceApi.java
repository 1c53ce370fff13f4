/*
 * Contract for a remote infrared device that is connected and closed explicitly, reports its state
 * and learning status, learns and loads remotes, and sends commands, raw data or tasks, reporting
 * results through the supplied listeners and callbacks.
 */
package com.elnotra.dev;

import com.elnotra.e.protocol.RemoteCode;

public interface IRDeviceApi {
    void close();

    void connect();

    String getDeviceName();

    BluetoothDeviceInfo getState();

    boolean isConnected();

    boolean isLearning();

    boolean learnRemote(RemoteCode remoteCode, OperationCallback operationCallback);

    int learnKey(int key, DeviceFoundListener deviceFoundListener);

    boolean loadRemote(String remote, PowerStateListener powerStateListener);

    void reset();

    boolean sendCommand(int command, int value, ConnectionListener connectionListener);

    boolean sendData(int freq, byte[] data, ReceiveCallback receiveCallback);

    boolean sendTask(ReceiveCallback receiveCallback);

    void setEnabled(boolean enabled);

    int startRequest(BluetoothDeviceInfo bluetoothDeviceInfo, IrCallback irCallback);
}
