/*
 * One place a remote can come from, either a Bluetooth device or a plain name, with a ConnectState
 * that starts as NONE. getName returns the device's address when a device is set and the stored
 * name otherwise. getDeviceId returns the device's name, or an empty string without a device.
 */
package com.elnotra.standardremote;

import com.elnotra.dev.BluetoothDeviceInfo;

public final class RemoteSource {
    private BluetoothDeviceInfo device;
    private String name;
    private ConnectState state;

    public RemoteSource(BluetoothDeviceInfo device) {
        this.device = device;
        this.state = ConnectState.NONE;
    }

    public RemoteSource(String name) {
        this.name = name;
        this.state = ConnectState.NONE;
    }

    public ConnectState getState() {
        return state;
    }

    public void setDevice(BluetoothDeviceInfo device) {
        this.device = device;
    }

    public void setState(ConnectState state) {
        this.state = state;
    }

    public String getName() {
        return device != null ? device.address : name;
    }

    public BluetoothDeviceInfo getDevice() {
        return device;
    }

    public String getDeviceId() {
        return device != null ? device.name : "";
    }

    /**
     * Two sources without devices match by name, and a source with a device never equals one
     * without. Two sources with devices match by device name, not by the address that getName
     * returns.
     */
    @Override
    public boolean equals(Object o) {
        RemoteSource remoteSource = (RemoteSource) o;
        if (remoteSource.device == null && device == null) {
            return remoteSource.getName().equals(getName());
        }

        if (remoteSource.device == null || device == null) {
            return false;
        }

        return remoteSource.device.name.equals(device.name);
    }
}
