/*
 * NOT_CONNECTED, CONNECTING and CONNECTED get 1, 2 and 3 in the static block; the protected
 * constructor limits instantiation to this package.
 */
package com.elnotra.view;

/** Connection states held as plain int constants. */
public final class ItemState {
    public static final int CONNECTED;
    public static final int CONNECTING;
    public static final int NOT_CONNECTED;
    private static final int[] states;

    static {
        NOT_CONNECTED = 1;
        CONNECTING = 2;
        CONNECTED = 3;
        states = new int[]{NOT_CONNECTED, CONNECTING, CONNECTED};
    }

    protected ItemState() {
    }
}
