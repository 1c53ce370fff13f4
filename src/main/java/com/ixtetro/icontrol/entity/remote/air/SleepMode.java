/*
 * Maps SLEEP_OFF and SLEEP_ON to the int codes 0 and 1, and maps codes back to constants.
 */
package com.ixtetro.icontrol.entity.remote.air;

public enum  SleepMode {

    SLEEP_OFF(0),
    SLEEP_ON(1);

    private final int value;

    private SleepMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static SleepMode fromValue(int value){
        switch (value){
            case 0:
                return SLEEP_OFF;
            case 1:
                return SLEEP_ON;
            // Any other code, for example 8, gives SLEEP_OFF rather than an error.
            default:
                return SLEEP_OFF;
        }
    }
}
