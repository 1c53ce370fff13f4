/*
 * Holds an integer width and height and logs both when built.
 */
package com.elnotra.entity;

import com.ixtetro.icontrol.util.Logger;

public final class Size {
    int height;
    int width;

    /**
     * Derives the height as 1.4 times the width, cut to an int: width 100 gives 140, width 33
     * gives 46.
     */
    public Size(int width) {
        this.width = width;
        this.height = ((int) (1.4F * this.width));
        Logger.verbose("SIZE", new StringBuilder().append("###########..size = {width=").append(this.width).append(",height=").append(this.height).append("}").toString());
    }

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
        Logger.verbose("SIZE", new StringBuilder().append("###########..size = {width=").append(this.width).append(",height=").append(this.height).append("}").toString());
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }
}
