/*
 * Maps four fan levels and AUTO to the int codes 0 through 4, in declaration order, and back.
 */
package com.ixtetro.icontrol.entity.remote.air;

public enum FanLevelMode {

    LEVEL_1(0),
    LEVEL_2(1),
    LEVEL_3(2),
    LEVEL_4(3),
    AUTO(4);

    private final int value;

    private FanLevelMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static FanLevelMode fromValue(int value){
        switch (value){
            case 0:
                return LEVEL_1;
            case 1:
                return LEVEL_2;
            case 2:
                return LEVEL_3;
            case 3:
                return LEVEL_4;
            case 4:
                return AUTO;
            // Codes outside 0 to 4, for example 7, fall back to LEVEL_1, not AUTO, so fromValue
            // never returns null.
            default:
                return LEVEL_1;
        }
    }
}
