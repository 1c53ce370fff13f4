/*
 * Repeat modes Once, Week and Day, holding the integer codes 0, 1 and 2 respectively.
 */
package com.ixtetro.device.model;

public enum RepeatType {

    Once(0),
    Week(1),
    Day(2);

    int code;

    RepeatType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }

}
