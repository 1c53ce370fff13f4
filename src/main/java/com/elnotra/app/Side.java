/*
 * Two sides, LEFT and RIGHT, mapped to the ints 0 and 1.
 */
package com.elnotra.app;

public enum Side
{
    LEFT(0), RIGHT(1);

    /**
     * Only 1 maps to RIGHT; 0 and every other value, such as -1 or 2, fall back to LEFT.
     */
    public static Side fromValue(int value)
    {
        switch(value)
        {
        default:
            return LEFT;

        case 1: // '\001'
            return RIGHT;

        case 0: // '\0'
            return LEFT;
        }
    }

    public final int getValue()
    {
        return value;
    }

    private final int value;

    private Side(int value)
    {
        this.value = value;
    }
}
