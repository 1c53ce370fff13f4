/*
 * Mutable holder of a ready flag, two byte arrays, an offset and a size.
 */
package com.elnotra.dev;

final class RecvPacket {

    boolean ready;

    RecvPacket() {}

    byte[] data;

    int offset;

    int size;

    byte[] buffer;
}
