/*
 * Maps FLASH_OFF and FLASH_ON to the int codes 0 and 1, and maps codes back to constants.
 */
package com.ixtetro.icontrol.entity.remote.air;

public enum  FlashMode {

    FLASH_OFF(0),
    FLASH_ON(1);

    private final int value;

    private FlashMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static FlashMode fromValue(int value){
        switch (value){
            case 0:
                return FLASH_OFF;
            case 1:
                return FLASH_ON;
            // Any other code, for example 3, falls back to FLASH_OFF instead of failing.
            default:
                return FLASH_OFF;
        }
    }
}
