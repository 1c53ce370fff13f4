/*
 * Three modes with codes 1 to 3, read through getValue.
 */
package com.ixtetro.constants;

public enum ModeType
{
    MAIN(1), SUB(2), TEMP(3);
    int value;

    private ModeType(int value)
    {
        this.value = value;
    }

    public final int getValue()
    {
        return value;
    }
}
