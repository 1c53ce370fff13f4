/*
 * Names which temperature an air conditioner display shows, each with a fixed int code from 0 to 3
 * used to store or send it. getValue gives the code and fromValue turns it back.
 */
package com.ixtetro.icontrol.entity.remote.air;

public enum DisplayState {

    DISPLAY_NONE(0),
    DISPLAY_INDOOR_TEMP(1),
    DISPLAY_OUTDOOR_TEMP(2),
    DISPLAY_TARGET_TEMP(3);

    private final int value;

    private DisplayState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Values other than 0 to 3 return DISPLAY_NONE.
     */
    public static DisplayState fromValue(int value){
        // For example, fromValue(2) gives DISPLAY_OUTDOOR_TEMP, and getValue on that gives 2
        // again.
        switch (value){
            case 0:
                return DISPLAY_NONE;
            case 1:
                return DISPLAY_INDOOR_TEMP;
            case 2:
                return DISPLAY_OUTDOOR_TEMP;
            case 3:
                return DISPLAY_TARGET_TEMP;
            default:
                return DISPLAY_NONE;
        }
    }
}
