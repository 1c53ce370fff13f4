/*
 * Mutable pair of int coordinates, set by the constructor and writable afterwards.
 */
package com.elnotra.view;

public final class IntPoint
{
    public int x, y;

    public IntPoint(int x, int y)
    {
        this.x = x;
        this.y = y;
    }
}
