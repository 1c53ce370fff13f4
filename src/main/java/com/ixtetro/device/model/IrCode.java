/*
 * Holds a pair of infrared signals (infared0 and infared1) with their descriptions and carrier
 * frequencies, plus integer temperature, delta, enable and interval settings. encrypted(ctx)
 * encodes both signals through IrData.encode, then zeroes both frequencies and sets the encrypted
 * flag. Later calls return the object unchanged.
 */
package com.ixtetro.device.model;

import android.content.Context;

import com.elnotra.dev.IrData;
import com.ixtetro.IJsonable;

public final class IrCode implements IJsonable {
    byte[] desc0;

    byte[] desc1;

    int temperature;

    int delta;

    int enable;

    int interval;

    byte[] infared0;

    byte[] infared1;

    /**
     * Both frequencies default to 38000. They are passed to IrData.encode and reset to 0 once
     * encoding is done.
     */
    int freq0 = 38000;
    int freq1 = 38000;

    /**
     * Guard for encrypted(ctx): once it is true, the signals are not encoded again.
     */
    boolean encrypted = false;

    public final int getDelta() {
        return delta;
    }

    public final byte[] getDesc0() {
        return desc0;
    }

    public final byte[] getDesc1() {
        return desc1;
    }

    public final int getEnable() {
        return enable;
    }

    public final int getFreq0() {
        return freq0;
    }

    public final int getFreq1() {
        return freq1;
    }

    public final byte[] getInfared0() {
        return infared0;
    }

    public final byte[] getInfared1() {
        return infared1;
    }

    public final int getInterval() {
        return interval;
    }

    public final int getTemperature() {
        return temperature;
    }

    public final boolean isEncrypted() {
        return encrypted;
    }

    public final void setDelta(int delta) {
        this.delta = delta;
    }

    public final void setDesc0(byte[] desc0) {
        this.desc0 = desc0;
    }

    public final void setDesc1(byte[] desc1) {
        this.desc1 = desc1;
    }

    public final void setEnable(int enable) {
        this.enable = enable;
    }

    public final void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public final void setFreq0(int frec0) {
        freq0 = frec0;
    }

    public final void setFreq1(int freq1) {
        this.freq1 = freq1;
    }

    public final void setInfared0(byte[] infared0) {
        this.infared0 = infared0;
    }

    public final void setInfared1(byte[] infared1) {
        this.infared1 = infared1;
    }

    public final void setInterval(int interval) {
        this.interval = interval;
    }

    public final void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    /**
     * Encodes in place and returns this, so calls can be chained. Each signal is encoded with its
     * own frequency, and both encode calls run before setFreq0 and setFreq1 zero those values,
     * because the encoding needs the original frequencies.
     */
    public final IrCode encrypted(Context ctx) {
        if (!encrypted) {
            setInfared0(IrData.encode(ctx, freq0, infared0));
            setInfared1(IrData.encode(ctx, freq1, infared1));
            setFreq0(0);
            setFreq1(0);
            setEncrypted(true);
        }
        return this;
    }
}
