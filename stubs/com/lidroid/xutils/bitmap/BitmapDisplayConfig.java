/*
 * Stand-in for com.lidroid.xutils.bitmap.BitmapDisplayConfig of the xUtils library (not served on
 * Maven Central): the display settings a load used. The app sets none, so it carries none.
 */
package com.lidroid.xutils.bitmap;

public class BitmapDisplayConfig {

    public BitmapDisplayConfig() {
    }
}
