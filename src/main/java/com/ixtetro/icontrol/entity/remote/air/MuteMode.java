/*
 * Maps MUTE_OFF and MUTE_ON to the int codes 0 and 1 and back.
 */
package com.ixtetro.icontrol.entity.remote.air;

public enum  MuteMode {

    MUTE_OFF(0),
    MUTE_ON(1);

    private final int value;

    private MuteMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static MuteMode fromValue(int value){
        switch (value){
            case 0:
                return MUTE_OFF;
            case 1:
                return MUTE_ON;
            // Any other code, for example 2, gives MUTE_OFF instead of an error.
            default:
                return MUTE_OFF;
        }
    }
}
