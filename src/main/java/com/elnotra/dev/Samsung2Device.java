/*
 * Singleton driver for the SAMSUNG2 device type built on the SIRDevice implementation. It sends
 * through sendIR with a fixed mode argument and clears its singleton on release.
 */
package com.elnotra.dev;

import android.content.Context;

public final class Samsung2Device extends SIRDevice {
    private static Samsung2Device instance;

    /**
     * Named getInstance2 and guarded by the class monitor twice, so at most one instance exists
     * across threads.
     */
    public static synchronized Samsung2Device getInstance2(Context context) {
        Samsung2Device samsung2Device;
        synchronized (Samsung2Device.class) {
            if (instance == null) {
                instance = new Samsung2Device(context);
            }
            samsung2Device = instance;
        }
        return samsung2Device;
    }

    private Samsung2Device(Context context) {
        super(context, DeviceType.SAMSUNG2);
    }

    @Override
    public final boolean send(int freq, byte[] pattern) {
        // Every transmission passes the constant 0 as the third sendIR argument.
        return sendIR(freq, pattern, 0);
    }

    @Override
    public final void release() {
        super.release();
        // Resetting the static field after the parent release makes the next getInstance2
        // construct a new device.
        instance = null;
    }
}
