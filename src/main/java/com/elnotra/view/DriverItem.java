/*
 * Mutable data holder for one driver list entry, with a device type, label, address and int
 * status; it only stores values and checks none of them.
 */
package com.elnotra.view;

import com.elnotra.dev.DeviceType;

public final class DriverItem {
	private int status;
    /**
     * Package-private, so code in this package may read device and label without the getters.
     */
    DeviceType device;
    String label;
    private String address;

    public final String getAddress() {
        return address;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setDevice(DeviceType device) {
        this.device = device;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final DeviceType getDevice() {
        return device;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }

    public final int getStatus() {
        return status;
    }
}
