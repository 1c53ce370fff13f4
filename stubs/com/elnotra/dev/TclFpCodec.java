/*
 * Stand-in for the native library of the TCL "FP" IR accessory (LatticeTCLFP's native
 * encodeFPIrCommand; a vendor library that can't be had): turns an IR code as the app computes it
 * into the accessory's command. It tries the native first; when the library is absent
 * (UnsatisfiedLinkError) its form is plain: the code's bytes as they are, at the given carrier
 * frequency, with the code's length as the data length. The accessory's own form and its timing
 * are the vendor's: the duration is left 0, so nothing waits for the wave.
 */
package com.elnotra.dev;

public final class TclFpCodec {

    private TclFpCodec() {
    }

    /** The accessory's command for the code at the frequency; null when there is no code. */
    public static IControlIRData encodeFPIrCommand(int frequency, byte[] code) {
        try {
            return LatticeTCLFP.encodeFPIrCommand(frequency, code);
        } catch (UnsatisfiedLinkError e) {
            if (code == null) {
                return null;
            }
            // address carries the frequency, signal quality the data length, message id the duration
            return new IControlIRData(frequency, code.length, code.clone(), 0);
        }
    }
}
