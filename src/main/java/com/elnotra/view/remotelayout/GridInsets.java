/*
 * Inset widths in cells: one column each side, none top or bottom.
 */
package com.elnotra.view.remotelayout;

public final class GridInsets {
    int bottom = 0;
    int left = 1;
    int right = 1;
    int top = 0;
}
