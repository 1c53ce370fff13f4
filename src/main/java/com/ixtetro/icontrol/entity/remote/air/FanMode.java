/*
 * Maps five modes, AUTO, WIND, DRY, HOT and COOL, to the int codes 0 through 4 and back.
 */
package com.ixtetro.icontrol.entity.remote.air;

public enum  FanMode {

    AUTO(0), WIND(1), DRY(2), HOT(3), COOL(4);

    private final int value;

    private FanMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static FanMode fromValue(int value){
        switch (value){
            case 0:
                return AUTO;
            case 1:
                return WIND;
            case 2:
                return DRY;
            case 3:
                return HOT;
            case 4:
                return COOL;
            // An unknown code, for example 9, gives AUTO, the same as code 0.
            default:
                return AUTO;
        }
    }
}
