/*
 * Maps the swing positions AUTO, UP, MIDDLE and DOWN to the int codes 0 through 3 and back.
 */
package com.ixtetro.icontrol.entity.remote.air;

public enum SwingPositionMode {

    AUTO(0),//自动
    UP(1),//上
    MIDDLE(2),//中
    DOWN(3);//下

    private final int value;

    private SwingPositionMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static SwingPositionMode fromValue(int value){
        switch (value){
            case 0:
                return AUTO;
            case 1:
                return UP;
            case 2:
                return MIDDLE;
            case 3:
                return DOWN;
            // Any other code, for example 4, gives AUTO, the same as code 0, so fromValue never
            // returns null.
            default:
                return AUTO;
        }
    }
}
