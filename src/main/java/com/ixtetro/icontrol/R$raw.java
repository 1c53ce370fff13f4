/*
 * Holds the int IDs of two raw resources. Their type byte is 0x06 instead of the layout class's
 * 0x03, so beep (0x7f060000) never equals activity_ad (0x7f030000) even though both have entry
 * index 0.
 */
package com.ixtetro.icontrol;

public final class R$raw {
    /**
     * This is raw entry 0, and ring on the next line is entry 1. Resources.openRawResource takes
     * ints like these to open the stored bytes.
     */
    public static final int beep=0x7f060000;
    public static final int ring=0x7f060001;
}
