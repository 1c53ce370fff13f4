/*
 * Maps HOZ_OFF and HOZ_ON to the int codes 0 and 1 and back.
 */
package com.ixtetro.icontrol.entity.remote.air;

public enum HorizontalSwingMode {

    HOZ_OFF(0),
    HOZ_ON(1);

    private final int value;

    private HorizontalSwingMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static HorizontalSwingMode fromValue(int value){
        switch (value){
            case 0:
                return HOZ_OFF;
            case 1:
                return HOZ_ON;
            // Codes other than 0 and 1, for example -2, give HOZ_OFF, so fromValue never returns
            // null.
            default:
                return HOZ_OFF;
        }
    }
}
