/*
 * Maps TIME_OFF and TIME_ON to the int codes 0 and 1 and back.
 */
package com.ixtetro.icontrol.entity.remote.air;

public enum  TimeMode {

    TIME_OFF(0),
    TIME_ON(1);

    private final int value;

    private TimeMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static TimeMode fromValue(int value){
        switch (value){
            case 0:
                return TIME_OFF;
            case 1:
                return TIME_ON;
            // Any other code, for example 2, gives TIME_OFF instead of failing.
            default:
                return TIME_OFF;
        }
    }
}
