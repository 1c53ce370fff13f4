/*
 * Wraps a native infrared device as a process-wide singleton: getInstance builds it on first use,
 * open connects the native side, and send and receive pass straight to native calls. release
 * closes the device and clears the singleton, so the next getInstance creates a new object that
 * must be opened again.
 */
package com.elnotra.dev;

import android.content.Context;

public final class AS43Device extends BaseIRDevice {
    private static AS43Device instance = null;

    private AS43Device(Context context) {
        super(context, DeviceType.AS43);
    }

    public static synchronized AS43Device getInstance(Context context) {
        AS43Device as43Device;
        synchronized (AS43Device.class) {
            if (instance == null) {
                instance = new AS43Device(context);
            }
            as43Device = instance;
        }
        return as43Device;
    }

    @Override
    public final native boolean supportLearning();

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
        return receiveIR(1800);
    }

    @Override
    public final native void cancel();

    @Override
    public final void release() {
        scloseDevice();
        instance = null;
    }

    private native void closeDevice();

    private synchronized void scloseDevice() {
        closeDevice();
    }

    /**
     * On failure closeDevice still runs before false is returned, the same native close that
     * release uses.
     */
    public final synchronized boolean open() {
        if (!openDevice(this.context)) {
            scloseDevice();
            return false;
        }
        return true;
    }

    private native boolean openDevice(Context context);

    public native boolean isOpen();

    public native boolean sendIR(int frequency, byte[] code);

    public native IControlIRData receiveIR(int time);
}
