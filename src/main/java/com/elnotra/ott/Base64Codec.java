/*
 * Turns a Base64 text back into a Java object. The text is decoded with Android's default Base64
 * flags, and the resulting bytes are read as one serialized object.
 */
package com.elnotra.ott;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

public final class Base64Codec {

    public static Object deserialize(String encoded) throws IOException,
            ClassNotFoundException {
        byte bytes[] = Base64.decode(encoded, Base64.DEFAULT);
        ByteArrayInputStream byteStream = new ByteArrayInputStream(
                bytes);
        ObjectInputStream objectStream = new ObjectInputStream(
                byteStream);
        Object obj = objectStream.readObject();
        byteStream.close();
        return obj;
    }
}
