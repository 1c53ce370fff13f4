/*
 * Stand-in for com.c.a.b.a.h, the shrunk name of Universal-Image-Loader's enum
 * com.nostra13.universalimageloader.core.assist.QueueProcessingType (served as
 * com.nostra13.universalimageloader:universal-image-loader:1.9.5). The shrinker turned the enum
 * into int constants; com.c.a.b.i.a(int) turns LIFO back into the enum, any other value into FIFO.
 */
package com.c.a.b.a;

public final class h {

    /** QueueProcessingType.LIFO. */
    public static final int LIFO$2bbc75bd = 2;

    private h() {
    }
}
