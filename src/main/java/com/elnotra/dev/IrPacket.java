/*
 * Mutable holder of three int fields, all starting at zero.
 */
package com.elnotra.dev;

final class IrPacket {

    int length;

    int type;

    int flags;


    IrPacket() {}

}
