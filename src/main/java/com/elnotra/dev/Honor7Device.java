/*
 * Singleton driver for the HONOR7 device type that reuses the KitKat infrared implementation and
 * only fixes the last argument passed to sendIR.
 */
package com.elnotra.dev;

import android.content.Context;

public final class Honor7Device extends KitkatIRDevice {
    private static Honor7Device instance;

    /**
     * The synchronized method and the inner block lock the same class monitor, so at most one
     * instance is created even when several threads call this at once.
     */
    public static synchronized Honor7Device getInstance(Context context) {
        Honor7Device honor7Device;
        synchronized (Honor7Device.class) {
            if (instance == null) {
                instance = new Honor7Device(context);
            }
            honor7Device = instance;
        }
        return honor7Device;
    }

    private Honor7Device(Context context) {
        super(context, DeviceType.HONOR7);
    }

    @Override
    public final boolean send(int freq, byte[] pattern) {
        // Every send goes through sendIR with the constant 2 as its third argument.
        return sendIR(freq, pattern, 2);
    }

    @Override
    public final void release() {
        super.release();
        // Clearing the static field after the parent release makes the next getInstance build a
        // new device instead of returning the released one.
        instance = null;
    }
}
