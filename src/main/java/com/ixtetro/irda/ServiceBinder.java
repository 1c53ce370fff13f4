/*
 * Implements the service's binder interface by delegating to the IrDAService it wraps. Registering
 * or unregistering a callback updates the service's callback list and then reports the new client
 * count. Brand and device-type queries convert entries from the local IR database one to one. The
 * request methods forward to the service's own request methods.
 */
package com.ixtetro.irda;

import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.net.LocalIrDb;
import com.ixtetro.icontrol.util.Logger;

final class ServiceBinder extends IIrDAServiceStub {
    final IrDAService service;

    ServiceBinder(IrDAService service) {
        this.service = service;
    }

    @Override
    public final void registerCallback(IIrDAServiceCallback callback) {
        if (callback != null) {
            Logger.info("IrDAService", "registerCallback.................callback = " + callback);
            // The callback is registered before the count is reported, so the reported count
            // includes the new client.
            service.callbacks.register(callback);
            service.reportClientCount();
        } else
            Logger.warn("IrDAService", "registerCallback.................callback  = callback");
    }

    @Override
    public final void unregisterCallback(IIrDAServiceCallback callback) {
        if (callback != null) {
            Logger.info("IrDAService", "unregisterCallback................callback = " + callback);
            // The count is reported after removal, so the remaining clients see the reduced
            // number.
            service.callbacks.unregister(callback);
            service.reportClientCount();
        } else
            Logger.warn("IrDAService", "unregisterCallback................callback = " + callback);
    }

    @Override
    public final Brand[] getBrands(int machineType) {
        Brand[] results = null;
        com.ixtetro.icontrol.entity.remote.Brand[] src_brands = RemoteUtils.getLocalIrDb(service.getApplicationContext()).getBrands(machineType);
        // Returns null rather than an empty array when the database has no brands for the type. A
        // null source entry becomes a null slot.
        if (src_brands != null && src_brands.length != 0) {
            results = new Brand[src_brands.length];
            int idx = 0;

            for (com.ixtetro.icontrol.entity.remote.Brand brand : src_brands) {
                results[idx++] = IrDAManager.toBrand(brand);
            }
        }
        return results;
    }

    @Override
    public final DeviceType[] getDeviceTypes() {
        DeviceType[] results = null;
        LocalIrDb.MachineTypeInfo[] src_machine_types = RemoteUtils.getLocalIrDb(service.getApplicationContext()).getAllMachineTypeInfo();

        // Follows the same rule as getBrands: null when there are no entries, and one converted
        // slot per entry otherwise.
        if (src_machine_types != null && src_machine_types.length != 0) {
            results = new DeviceType[src_machine_types.length];
            int idx = 0;
            for (LocalIrDb.MachineTypeInfo phoneType : src_machine_types) {
                results[idx++] = IrDAManager.toDeviceType(phoneType);
            }
        }

        return results;
    }

    @Override
    public final void requestBind() {
        // A bind request is handled as a request to create a device.
        service.requestCreateDevice();
    }

    @Override
    public final void requestProgramInfo(int channelId) {
        service.requestProgramInfo(channelId);
    }

    @Override
    public final void requestChannelInfo(int room) {
        service.requestChannelList(room);
    }

    @Override
    public final String[] getVersionInfo() {
        return service.getAppVersion();
    }
}
