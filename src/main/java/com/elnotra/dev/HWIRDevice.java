/*
 * Wraps a native infrared device as a lazily built singleton whose availability, send and receive
 * all defer to native methods. open must succeed before use, and a failed open calls closeDevice
 * before returning false. release closes the device and drops the singleton, so the next
 * getInstance creates a fresh, unopened object.
 */
package com.elnotra.dev;

import android.content.Context;

public final class HWIRDevice extends BaseIRDevice {
    private static HWIRDevice instance = null;

    private HWIRDevice(Context context) {
        super(context, DeviceType.HUAWEI);
    }

    public static synchronized HWIRDevice getInstance(Context context) {
        HWIRDevice hWIRDevice;
        synchronized (HWIRDevice.class) {
            if (instance == null) {
                instance = new HWIRDevice(context);
            }
            hWIRDevice = instance;
        }
        return hWIRDevice;
    }

    @Override
    public final boolean isAvailable() {
        return isOpen();
    }

    @Override
    public final boolean send(int frequency, byte[] code) {
        return sendIR(frequency, code);
    }

    @Override
    public final IControlIRData receive() {
        // The receive argument is fixed at 1800 for every call; callers cannot change it.
        return receiveIR(1800);
    }

    @Override
    public final native void cancel();

    @Override
    public final void release() {
        closeDevice();
        instance = null;
    }

    private native void closeDevice();

    public final boolean open() {
        if (!openDevice(this.context)) {
            closeDevice();
            return false;
        }
        return true;
    }

    private native boolean openDevice(Context context);

    public native boolean isOpen();

    public native boolean sendIR(int frequency, byte[] code);

    public native IControlIRData receiveIR(int time);
}
