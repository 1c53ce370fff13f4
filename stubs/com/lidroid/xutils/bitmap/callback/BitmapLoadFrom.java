/*
 * Stand-in for com.lidroid.xutils.bitmap.callback.BitmapLoadFrom of the xUtils library (not served
 * on Maven Central): where a loaded bitmap came from.
 */
package com.lidroid.xutils.bitmap.callback;

public enum BitmapLoadFrom {
    MEMORY_CACHE, DISK_CACHE, URI
}
