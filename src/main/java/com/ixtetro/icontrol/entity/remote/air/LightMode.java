/*
 * Maps LIGHT_OFF and LIGHT_ON to the int codes 0 and 1, and maps codes back to constants.
 */
package com.ixtetro.icontrol.entity.remote.air;

public enum  LightMode {

    LIGHT_OFF(0),
    LIGHT_ON(1);

    private final int value;

    private LightMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static LightMode fromValue(int value){
        switch (value){
            case 0:
                return LIGHT_OFF;
            case 1:
                return LIGHT_ON;
            // An unrecognized code, for example 4, falls back to LIGHT_OFF, the same as code 0.
            default:
                return LIGHT_OFF;
        }
    }
}
