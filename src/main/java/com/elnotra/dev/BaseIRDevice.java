/*
 * Abstract base for the infrared device drivers: subclasses supply availability, sending and
 * release, and may override the learning-related hooks, whose defaults do nothing. The constructor
 * fixes the context and type and starts every device in local scope until setMode changes it.
 */
package com.elnotra.dev;

import android.content.Context;
import android.os.Build;

public abstract class BaseIRDevice {
    protected Context context;
    /**
     * Scope is kept private and can only be changed through the final setMode, so subclasses
     * cannot bypass it.
     */
    private DeviceScope mode;
    protected String name;
    protected DeviceType type = null;

    public abstract boolean isAvailable();

    public abstract void release();

    public abstract boolean send(int freq, byte[] pattern);

    protected BaseIRDevice(Context context, DeviceType type) {
        this.mode = DeviceScope.local;
        // The application context is stored rather than the caller's, so long-lived device
        // singletons do not keep an Activity alive.
        this.context = context.getApplicationContext();
        this.type = type;
    }

    public final void setMode(DeviceScope mode) {
        this.mode = mode;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * The precision argument is ignored; the call behaves exactly like send(freq, pattern).
     */
    @Deprecated
    public boolean sendIR2(int freq, byte[] pattern, int precision) {
        return send(freq, pattern);
    }

    /**
     * Default for devices that cannot learn codes: no data is ever received unless a subclass
     * overrides this.
     */
    public IControlIRData receive() {
        return null;
    }

    @Deprecated
    public boolean checkCode(int freq, int code) {
        return true;
    }

    public void cancel() {
    }

    public String getName() {
        return "";
    }

    @Deprecated
    public final void stop() {
        cancel();
    }

    public DeviceType getType() {
        return this.type;
    }

    public final DeviceScope getMode() {
        return this.mode;
    }

    public boolean supportLearning() {
        return !Build.MODEL.equals("");
    }
}
