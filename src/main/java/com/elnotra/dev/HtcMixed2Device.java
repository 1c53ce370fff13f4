/*
 * Composite singleton that receives and cancels through the HTC driver and sends through the
 * Google driver. It is available only when both parts report available. Each entry point
 * re-fetches a part that release has nulled, so a caller still holding this object keeps working
 * after a release.
 */
package com.elnotra.dev;

import android.content.Context;

public final class HtcMixed2Device extends BaseIRDevice {
    private static HtcMixed2Device instance = null;
    private HTCIRDevice htcDevice = null;
    private GoogleIRDevice secondaryDevice = null;

    public static synchronized HtcMixed2Device getInstance(Context context) {
        if (instance == null) {
            instance = new HtcMixed2Device(context);
        }
        return instance;
    }

    /**
     * Both fields are assigned before initDevices runs, so its null branches are skipped here and
     * construction performs only the readiness check.
     */
    private HtcMixed2Device(Context context) {
        super(context, DeviceType.HTC_MIXED2);
        this.htcDevice = HTCIRDevice.getInstance(this.context);
        this.secondaryDevice = GoogleIRDevice.getInstance(this.context);
        initDevices();
    }

    /**
     * Both parts must be non-null and available; if either is missing or unavailable, the
     * composite reports false.
     */
    private boolean checkReady() {
        return (this.htcDevice == null || !this.htcDevice.isAvailable() || this.secondaryDevice == null || !this.secondaryDevice.isAvailable()) ? false : true;
    }

    /**
     * Synchronized so that two threads re-creating a released part cannot both fetch and open it.
     */
    public final synchronized boolean initDevices() {
        if (this.htcDevice == null) {
            this.htcDevice = HTCIRDevice.getInstance(this.context);
            this.htcDevice.isReady();
        }
        if (this.secondaryDevice == null) {
            this.secondaryDevice = GoogleIRDevice.getInstance(this.context);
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
        // Sending never touches the HTC part; a released Google part is fetched and opened again
        // before use.
        if (this.secondaryDevice == null) {
            this.secondaryDevice = GoogleIRDevice.getInstance(this.context);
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
        // The HTC part is released, while the Google part is only disconnected. Clearing the
        // static instance lets the next getInstance construct fresh parts.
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
