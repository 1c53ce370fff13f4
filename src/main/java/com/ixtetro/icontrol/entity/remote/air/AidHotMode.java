/*
 * Maps two states, AIDHOT_OFF and AIDHOT_ON, to the int codes 0 and 1 and back.
 */
package com.ixtetro.icontrol.entity.remote.air;

public enum  AidHotMode {

    AIDHOT_OFF(0),
    AIDHOT_ON(1);

    private final int value;

    private AidHotMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AidHotMode fromValue(int value){
        switch (value){
            case 0:
                return AIDHOT_OFF;
            case 1:
                return AIDHOT_ON;
            // Any other code, for example 5, gives AIDHOT_OFF rather than an error.
            default:
            return AIDHOT_OFF;
        }
    }
}
