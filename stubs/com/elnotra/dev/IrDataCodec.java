/*
 * Stand-in for the vendor's native library "irdata" (IrData's natives; the library can't be had):
 * the codec between an IR code as the app computes it and the wave form the Wi-Fi plug takes.
 * IrData hands on to it when the library is absent. Its form here is plain: the carrier frequency
 * (4 bytes, big-endian) followed by the code's bytes as they are; the vendor's own form is the
 * vendor's. The plug stand-in (com.ixtetro.plugstandin) keeps the waves as it gets them.
 */
package com.elnotra.dev;

import android.content.Context;

final class IrDataCodec {

    private IrDataCodec() {
    }

    /** The plug's form of the code sent at the frequency; null when there is no code. */
    static byte[] po(Context context, int frequency, byte[] code) {
        if (code == null) {
            return null;
        }
        byte[] wave = new byte[4 + code.length];
        wave[0] = (byte) (frequency >> 24);
        wave[1] = (byte) (frequency >> 16);
        wave[2] = (byte) (frequency >> 8);
        wave[3] = (byte) frequency;
        System.arraycopy(code, 0, wave, 4, code.length);
        return wave;
    }
}
