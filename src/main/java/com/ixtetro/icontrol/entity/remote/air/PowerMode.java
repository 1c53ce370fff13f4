/*
 * Maps POWER_OFF, POWER_ON and WORK to the int codes 0, 1 and 2 and back.
 */
package com.ixtetro.icontrol.entity.remote.air;

public enum  PowerMode {

    POWER_OFF(0),
    POWER_ON(1),
    WORK(2);

    private final int value;

    private PowerMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static PowerMode fromValue(int value){
        switch (value){
            case 0:
                return POWER_OFF;
            case 1:
                return POWER_ON;
            case 2:
                return WORK;
            // Any other code, for example 3, gives POWER_OFF, so a code round-trips only for 0 to
            // 2.
            default:
                return POWER_OFF;
        }
    }
}
