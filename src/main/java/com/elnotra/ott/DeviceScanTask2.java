/*
 * Background job that searches for boxes from the phone's integer IP address and reports the
 * result to the listener on this worker thread.
 */
package com.elnotra.ott;

final class DeviceScanTask2 implements Runnable {
    final DeviceListListener callback;
    final int ipAddress;
    final OttManager manager;

    DeviceScanTask2(OttManager manager, int ipAddress, DeviceListListener callback) {
        this.manager = manager;
        this.ipAddress = ipAddress;
        this.callback = callback;
    }

    public final void run() {
        try {
            this.callback.onDevicesFound(StbManager.searchBoxesByIp(this.ipAddress));
        } catch (Exception e) {
            // Any scan failure is reported as a null list, so listeners must accept null as well
            // as an empty result.
            this.callback.onDevicesFound(null);
        }
    }
}
