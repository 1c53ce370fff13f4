/*
 * Maps the two power-saving states to the int codes 0 (off) and 1 (on) and back.
 */
package com.ixtetro.icontrol.entity.remote.air;

public enum  PowerSavingMode {

    POWER_SAVING_OFF(0),
    POWER_SAVING_ON(1);

    private final int value;

    private PowerSavingMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static PowerSavingMode fromValue(int value){
        switch (value){
            case 0:
                return POWER_SAVING_OFF;
            case 1:
                return POWER_SAVING_ON;
            // Unrecognized codes, for example 2 or -1, fall back to POWER_SAVING_OFF.
            default:
                return POWER_SAVING_OFF;
        }
    }
}
