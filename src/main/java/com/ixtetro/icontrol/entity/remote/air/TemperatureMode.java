/*
 * Maps each whole temperature from 16 through 31 to one constant, whose value equals the number in
 * its name, and converts int codes back to constants.
 */
package com.ixtetro.icontrol.entity.remote.air;

public enum  TemperatureMode {

    T16(16),
    T17(17),
    T18(18),
    T19(19),
    T20(20),
    T21(21),
    T22(22),
    T23(23),
    T24(24),
    T25(25),
    T26(26),
    T27(27),
    T28(28),
    T29(29),
    T30(30),
    T31(31);

    private final int value;

    private TemperatureMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Each case maps a number to the constant with the same number, so T16 to T31 round-trip
     * through getValue and fromValue.
     */
    public static TemperatureMode fromValue(int value){
        switch (value){
            case 16:
                return T16;
            case 17:
                return T17;
            case 18:
                return T18;
            case 19:
                return T19;
            case 20:
                return T20;
            case 21:
                return T21;
            case 22:
                return T22;
            case 23:
                return T23;
            case 24:
                return T24;
            case 25:
                return T25;
            case 26:
                return T26;
            case 27:
                return T27;
            case 28:
                return T28;
            case 29:
                return T29;
            case 30:
                return T30;
            case 31:
                return T31;
            // Out-of-range input falls back to T17, not to the nearest end. Both fromValue(15) and
            // fromValue(40) give T17, whose getValue is 17.
            default:
                return T17;
        }
    }
}
