/*
 * Maps COMFORT_OFF and COMFORT_ON to the int codes 0 and 1 and back.
 */
package com.ixtetro.icontrol.entity.remote.air;

public enum  ComfortMode {

    COMFORT_OFF(0),
    COMFORT_ON(1);

    private final int value;

    private ComfortMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ComfortMode fromValue(int value){
        switch (value){
            case 0:
                return COMFORT_OFF;
            case 1:
                return COMFORT_ON;
            // Codes other than 0 and 1, for example 2, give COMFORT_OFF, so fromValue never
            // returns null.
            default:
                return COMFORT_OFF;
        }
    }
}
