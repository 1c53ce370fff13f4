/*
 * Handles one device found by a Bluetooth search in StandardRemoteProbeFragment. With a pending
 * name set, only the device whose address equals it is added to the adapter. That device sets
 * searching to true, which stops SearchNotFoundRunnable from reporting a miss, and is connected
 * when the adapter has a matching entry. Without a pending name, every found device is added.
 */
package com.elnotra.view.fragment;

import com.elnotra.dev.BluetoothDeviceInfo;
import com.elnotra.standardremote.RemoteSource;

final class SearchDeviceFoundRunnable implements Runnable {
    private final StandardRemoteProbeFragment fragment;
    private final BluetoothDeviceInfo device;

    SearchDeviceFoundRunnable(StandardRemoteProbeFragment fragment, BluetoothDeviceInfo device){
        this.fragment = fragment;
        this.device = device;
    }

    @Override
    public final void run() {
        fragment.showRemoteList();
        if (fragment.standardAdapter != null) {
            if (fragment.pendingName != null && fragment.pendingName.length() != 0) {
                if (device.address.equals(fragment.pendingName)) {
                    fragment.standardAdapter.updateDevice(device);
                    fragment.searching = true;
                    RemoteSource es = fragment.standardAdapter.findEntryForDevice(device);
                    if (es != null) {
                        fragment.connectStandardRemote(es);
                    }
                }
            } else {
                fragment.standardAdapter.updateDevice(device);
            }
        }
    }
}
