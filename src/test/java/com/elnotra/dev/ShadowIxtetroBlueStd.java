package com.elnotra.dev;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the vendor native library behind IxtetroBlueStd (the Bluetooth LE standard remote),
 * for the native that builds the upload of a remote's keys (br). The vendor's format is not in the
 * code, so this one is plain, big-endian: 'K', the info array (its length, then each int) and, for each
 * of the info[4] filled slots, the key id, its size, the IR data's length and the IR data. The
 * test-side StandardRemoteDevice reads this format. A test names this class in
 * its @Config(shadows).
 */
@Implements(IxtetroBlueStd.class)
public class ShadowIxtetroBlueStd {

    @Implementation
    protected static byte[] br(Context context, int[] infoArray, int[] ids, int[] sizes, byte[][] dataArray) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeByte('K');
            out.writeInt(infoArray.length);
            for (int info : infoArray) {
                out.writeInt(info);
            }
            for (int i = 0; i < infoArray[4]; i++) {
                out.writeInt(ids[i]);
                out.writeInt(sizes[i]);
                out.writeInt(dataArray[i].length);
                out.write(dataArray[i]);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return bytes.toByteArray();
    }
}
