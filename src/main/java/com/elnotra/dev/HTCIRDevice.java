/*
 * Wraps a native infrared device whose open call is given a Handler, kept as a singleton that
 * opens itself in its constructor. Sending is a direct native call. receive starts a native
 * capture, then blocks the calling thread on a shared lock until notifyWaiter is called by cancel
 * or any other caller, and after that reads the captured data. release closes the device,
 * broadcasts a request to check devices, and clears the singleton.
 */
package com.elnotra.dev;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public final class HTCIRDevice extends BaseIRDevice {
    private static HTCIRDevice instance = null;
    private static final Object waitLock = new Object();
    private static boolean notified = false;
    private final Handler handler = new HtcIRHandler(this);
    int retryCount = 0;
    int statusCode = 0;

    private HTCIRDevice(Context context) {
        super(context, DeviceType.HTC);
        // Opening happens here rather than in a separate open method, so a failed open is closed
        // at once.
        if (!openDevice(this.context, this.handler)) {
            closeDevice();
        }
    }

    public static synchronized HTCIRDevice getInstance(Context context) {
        HTCIRDevice hTCIRDevice;
        synchronized (HTCIRDevice.class) {
            if (instance == null) {
                instance = new HTCIRDevice(context);
            }
            hTCIRDevice = instance;
        }
        return hTCIRDevice;
    }

    // Static accessor that starts a learning receive
    static boolean startLearningReceive(HTCIRDevice device) {
        return device.receiveIR(1800);
    }

    public final boolean isReady() {
        return isDeviceOpen();
    }

    @Override
    public final boolean send(int frequency, byte[] code) {
        return sendIR(frequency, code);
    }

    @Override
    public final IControlIRData receive() {
        synchronized (waitLock) {
            // The flag is cleared before the capture starts, so a notify that arrives before wait
            // is entered is kept in the flag and not lost.
            notified = false;
        }
        receiveIR(1800);
        // Blocks until notifyWaiter() is called
        synchronized (waitLock) {
            try {
                while (!notified) {
                    waitLock.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return receiveData();
    }

    @Override
    public final boolean isAvailable() {
        return isDeviceOpen();
    }

    @Override
    public final void cancel() {
        c0();
        notifyWaiter();
    }

    @Override
    public final void release() {
        closeAndNotify();
        instance = null;
    }

    static void notifyWaiter() {
        synchronized (waitLock) {
            notified = true;
            waitLock.notify();
        }
    }

    public final synchronized void closeAndNotify() {
        closeDevice();
        notifyCheckDevices();
    }

    final native int encodeData(Object data);

    private native void c0();

    private native void closeDevice();

    private native boolean isDeviceOpen();

    private native boolean openDevice(Context context, Handler handler);

    public final native boolean sendIR(int frequency, byte[] code);

    private native IControlIRData receiveData();

    final native boolean receiveIR(int time);

    final native void resetDevice();

    final void notifyCheckDevices() {
        this.context.sendBroadcast(new Intent("intent_action_check_devices_request"));
    }
}
