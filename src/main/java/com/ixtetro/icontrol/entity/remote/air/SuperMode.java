/*
 * Maps SUPER_OFF and SUPER_ON to the int codes 0 and 1 and back.
 */
package com.ixtetro.icontrol.entity.remote.air;

public enum  SuperMode {

    SUPER_OFF(0),
    SUPER_ON(1);

    private final int value;

    private SuperMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static SuperMode fromValue(int value){
        switch (value){
            case 0:
                return SUPER_OFF;
            case 1:
                return SUPER_ON;
            // Codes other than 0 and 1, for example 5, fall back to SUPER_OFF, so fromValue never
            // returns null.
            default:
                return SUPER_OFF;
        }
    }
}
