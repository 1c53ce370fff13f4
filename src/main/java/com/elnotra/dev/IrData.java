package com.elnotra.dev;

import android.content.Context;

public final class IrData
{
    // Fields are filled in by the native library.
    public int a;
    public int b;
    public byte[] c;

    // False when the vendor library is missing: encode then hands on to its stand-in, IrDataCodec.
    private static boolean loaded;

    static {
        // Loaded once, when the class is first initialized.
        try {
        System.loadLibrary("irdata");
        loaded = true;
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    private static native byte[] po(Context context, int frequency, byte[] data);

    public static native IrData pi(Context context, byte[] data);

    /**
     * Zero or negative frequencies are replaced before native encoding. Any positive value passes
     * through unchanged.
     */
    public static byte[] encode(Context context, int frequency, byte[] data)
    {
        // Default carrier frequency when none is given
        if (frequency <= 0) frequency = 38000;
        if (!loaded) return IrDataCodec.po(context, frequency, data);
        return po(context, frequency, data);
    }
}
