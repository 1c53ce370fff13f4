/*
 * Maps WET_OFF and WET_ON to the int codes 0 and 1 and back.
 */
package com.ixtetro.icontrol.entity.remote.air;

public enum  WetMode {

    WET_OFF(0),
    WET_ON(1);

    private final int value;

    private WetMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static WetMode fromValue(int value){
        switch (value){
            case 0:
                return WET_OFF;
            case 1:
                return WET_ON;
            // Codes other than 0 and 1, for example 3, give WET_OFF rather than an error.
            default:
                return WET_OFF;
        }
    }
}
