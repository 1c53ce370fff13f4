/*
 * Maps ANION_OFF and ANION_ON to the int codes 0 and 1, and maps codes back to constants.
 */
package com.ixtetro.icontrol.entity.remote.air;

public enum  AnionMode {

    ANION_OFF(0),
    ANION_ON(1);

    private final int value;

    private AnionMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AnionMode fromValue(int value){
        switch (value){
            case 0:
                return ANION_OFF;
            case 1:
                return ANION_ON;
            // An unknown code, for example -1, falls back to ANION_OFF, the same as code 0.
            default:
                return ANION_OFF;
        }
    }
}
