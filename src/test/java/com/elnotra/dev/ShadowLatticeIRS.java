package com.elnotra.dev;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the vendor native library behind LatticeIRS (a phone's built-in IR-S transceiver, which
 * sends and learns): its natives openDevice/isOpen/closeDevice/supportLearning/sendIR/receiveIR/cancel.
 * The transceiver is there only once a test fits it; a signal the test hands it is what receiveIR hears,
 * and the last frame sent is kept for a check. A test names this class in its @Config(shadows).
 */
@Implements(LatticeIRS.class)
public class ShadowLatticeIRS {

    private static final IControlIRData CANCELLED = new IControlIRData();
    private static final LinkedBlockingQueue<IControlIRData> heard = new LinkedBlockingQueue<IControlIRData>();
    private static boolean fitted;
    private static boolean open;
    private static byte[] lastFrame;
    private static int lastFrequency;
    private static int framesSent;

    /** The phone has the transceiver (or not): a device check after this finds it. */
    public static synchronized void fit(boolean present) {
        fitted = present;
        heard.clear();
    }

    /** A remote's key is pressed in front of the transceiver: the carrier frequency and frame it hears
     * cleanly (quality 0). */
    public static void hear(int frequency, byte[] frame) {
        heard.offer(new IControlIRData(frequency, 0, frame.clone()));
    }

    public static synchronized byte[] lastFrame() {
        return lastFrame;
    }

    public static synchronized int lastFrequency() {
        return lastFrequency;
    }

    public static synchronized int framesSent() {
        return framesSent;
    }

    @Implementation
    protected boolean openDevice(Context context) {
        synchronized (ShadowLatticeIRS.class) {
            open = fitted;
            return open;
        }
    }

    @Implementation
    protected void closeDevice() {
        synchronized (ShadowLatticeIRS.class) {
            open = false;
        }
    }

    @Implementation
    protected boolean isOpen() {
        synchronized (ShadowLatticeIRS.class) {
            return open;
        }
    }

    @Implementation
    protected boolean supportLearning() {
        return true;
    }

    @Implementation
    protected boolean sendIR(int frequency, byte[] irData) {
        synchronized (ShadowLatticeIRS.class) {
            if (!open || irData == null) {
                return false;
            }
            lastFrame = irData.clone();
            lastFrequency = frequency;
            framesSent++;
            return true;
        }
    }

    /** Waits up to the timeout (ms) for a signal; null when none came or the wait was cancelled. */
    @Implementation
    protected IControlIRData receiveIR(int timeout) {
        IControlIRData signal;
        try {
            signal = heard.poll(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            return null;
        }
        return signal == CANCELLED ? null : signal;
    }

    @Implementation
    protected void cancel() {
        heard.offer(CANCELLED);
    }
}
