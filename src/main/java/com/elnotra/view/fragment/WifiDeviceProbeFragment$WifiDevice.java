package com.elnotra.view.fragment;

public class WifiDeviceProbeFragment$WifiDevice {

    final WifiDeviceProbeFragment owner;

    boolean connected;

    int state;
    String name;
    String address;

    int type;
    WifiAction callback;
    Object tag;

    WifiDeviceProbeFragment$WifiDevice(WifiDeviceProbeFragment fragment, final String name, final String address, final int type, int state, final WifiAction callback) {
        owner = fragment;
        this.state = 0;
        this.name = name;
        this.address = address;
        this.type = type;
        this.state = state;
        this.callback = callback;
    }

    /**
     * Devices are equal when their addresses match, whatever their name, type or state. This
     * device's address must not be null.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof WifiDeviceProbeFragment$WifiDevice)) {
            return false;
        }

        WifiDeviceProbeFragment$WifiDevice device = (WifiDeviceProbeFragment$WifiDevice) o;
        return this.address.equals(device.address);
    }
}
