/*
 * Maps VER_OFF and VER_ON to the int codes 0 and 1, and maps codes back to constants.
 */
package com.ixtetro.icontrol.entity.remote.air;

public enum VerticalSwingMode {

    VER_OFF(0),
    VER_ON(1);

    private final int value;

    private VerticalSwingMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static VerticalSwingMode fromValue(int value){
        switch (value){
            case 0:
                return VER_OFF;
            case 1:
                return VER_ON;
            // An unknown code, for example -1, falls back to VER_OFF, so fromValue never returns
            // null.
            default:
                return VER_OFF;
        }
    }
}
