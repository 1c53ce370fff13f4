/*
 * Composite singleton that receives and cancels through the HTC driver and sends through the
 * Samsung driver. It is available only when both parts report available. Each entry point
 * re-fetches a part that release has nulled, so a caller still holding this object keeps working
 * after a release.
 */
package com.elnotra.dev;

import android.content.Context;

public final class HtcMixedDevice extends BaseIRDevice {
    private static HtcMixedDevice instance = null;
    private HTCIRDevice htcDevice = null;
    private SamsungIRDevice secondaryDevice = null;

    public static synchronized HtcMixedDevice getInstance(Context context) {
        if (instance == null) {
            instance = new HtcMixedDevice(context);
        }
        return instance;
    }

    /**
     * Both fields are filled before initDevices is called, so its null branches do not run during
     * construction and only checkReady is evaluated.
     */
    private HtcMixedDevice(Context context) {
        super(context, DeviceType.HTC_MIXED);
        this.htcDevice = HTCIRDevice.getInstance(this.context);
        this.secondaryDevice = SamsungIRDevice.getInstance(this.context);
        initDevices();
    }

    private boolean checkReady() {
        return (this.htcDevice == null || !this.htcDevice.isAvailable() || this.secondaryDevice == null || !this.secondaryDevice.isAvailable()) ? false : true;
    }

    /**
     * Synchronized so that concurrent re-initialisation after a release fetches and opens each
     * part only once.
     */
    public final synchronized boolean initDevices() {
        if (this.htcDevice == null) {
            this.htcDevice = HTCIRDevice.getInstance(this.context);
            this.htcDevice.isReady();
        }
        if (this.secondaryDevice == null) {
            this.secondaryDevice = SamsungIRDevice.getInstance(this.context);
            this.secondaryDevice.open();
        }
        return checkReady();
    }

    @Override
    public final IControlIRData receive() {
        if (this.htcDevice == null) {
            this.htcDevice = HTCIRDevice.getInstance(this.context);
            this.htcDevice.isReady();
        }
        return this.htcDevice.receive();
    }

    @Override
    public final boolean send(int freq, byte[] pattern) {
        // Transmission always uses the Samsung part, which is reopened here if release cleared it.
        if (this.secondaryDevice == null) {
            this.secondaryDevice = SamsungIRDevice.getInstance(this.context);
            this.secondaryDevice.open();
        }
        return this.secondaryDevice.send(freq, pattern);
    }

    @Override
    public final boolean isAvailable() {
        return checkReady();
    }

    @Override
    public final void cancel() {
        if (this.htcDevice == null) {
            this.htcDevice = HTCIRDevice.getInstance(this.context);
            this.htcDevice.isReady();
        }
        this.htcDevice.cancel();
    }

    @Override
    public final void release() {
        // The HTC part is released and the Samsung part disconnected; resetting the static field
        // forces a fresh instance on the next getInstance.
        if (this.htcDevice != null) {
            this.htcDevice.release();
            this.htcDevice = null;
        }
        if (this.secondaryDevice != null) {
            this.secondaryDevice.disconnect();
            this.secondaryDevice = null;
        }
        instance = null;
    }
}
