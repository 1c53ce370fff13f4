/*
 * Gives the app a singleton wrapper around a native infrared interface: getInstance creates the
 * object once, open connects it, and isAvailable, send, receive and cancel pass through to native
 * code. When openDevice fails, open closes the device and returns false. release closes it and
 * sets the singleton to null, so a later getInstance yields a new object that needs another open.
 */
package com.elnotra.dev;

import android.content.Context;

public final class HaierSPIDevice extends BaseIRDevice {
    private static HaierSPIDevice instance = null;

    private HaierSPIDevice(Context context) {
        super(context, DeviceType.HAIER);
    }

    public static synchronized HaierSPIDevice getInstance(Context context) {
        HaierSPIDevice haierSPIDevice;
        synchronized (HaierSPIDevice.class) {
            if (instance == null) {
                instance = new HaierSPIDevice(context);
            }
            haierSPIDevice = instance;
        }
        return haierSPIDevice;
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
        // Uses the fixed value 1800 for every receive.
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
