/*
 * Kinds of remote-controlled device, each bound to a fixed int code: 1 through 10 in declaration
 * order, and -1 for Other.
 */
package com.ixtetro.irda;

public enum RemoteType {
    TV(1),
    AirCond(2),
    Fan(3),
    Projector(4),
    STB(5),
    DVD(6),
    Camera(7),
    IRSwitcher(8),
    Amplifier(9),
    IPTV(10),
    Other(-1);

    private final int value;

    private RemoteType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
