/*
 * Holds one infrared waveform with its description, timestamp and carrier frequency. encrypt(ctx)
 * replaces the wave with IrData.encode's output for the current frequency, then zeroes the
 * frequency and marks the data encrypted, so a second call does nothing.
 */
package com.ixtetro.device.model;

import android.content.Context;

import com.elnotra.dev.IrData;
import com.ixtetro.IJsonable;

/**
 * 红外数据
 */
public final class IrWaveData implements IJsonable {

    byte[] wave;

    byte[] desc;

    int timestamp;

    int freq = 38000;

    boolean encrypted = false;

    /**
     * 加密红外数据
     *
     * @param ctx 上下文环境
     */
    public final void encrypt(Context ctx) {
        // encode reads freq before setFreq(0) runs. Swapping these two steps would encode with a
        // frequency of 0.
        if (!encrypted) {
            setWave(IrData.encode(ctx, freq, wave));
            setFreq(0);
            setEncrypted(true);
        }
    }

    public final byte[] getDesc() {
        return desc;
    }

    public final int getFreq() {
        return freq;
    }

    public final int getTimestamp() {
        return timestamp;
    }

    public final byte[] getWave() {
        return wave;
    }

    public final boolean isEncrypted() {
        return encrypted;
    }

    public final void setDesc(byte[] desc) {
        this.desc = desc;
    }

    public final void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public final void setFreq(int freq) {
        this.freq = freq;
    }

    public final void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public final void setWave(byte[] wave) {
        this.wave = wave;
    }
}
