package com.elnotra.view;

/**
 * Connection states of a row in the driver list (DriverItem.status).
 */
public final class ItemStatus {
    public static final int NOT_CONTECTED = 0;
    public static final int CONTECTING = 1;
    public static final int CONTECTED = 2;

    private ItemStatus() {
    }
}
