/*
 * Keeps a list of weak references to the objects passed to track, and runs a RecycleTask thread,
 * started when the class loads, that calls recycle periodically. recycle walks the list from the
 * end, so removing cleared entries does not shift the indexes still to be visited. It then logs
 * how many referents remain and requests garbage collection.
 */
package com.ixtetro.icontrol.util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class WeakRefRecycler {
    static List<WeakReference<Object>> refs;
    private static Thread thread;
    static boolean stopped;

    static {
        startRecycle();
    }

    
    public static synchronized void recycle() {

        int notRecycledCount = 0;
        for (int i = refs.size() - 1; i >= 0; i--) {
            WeakReference<Object> weakRef = refs.get(i);
            if (weakRef == null || weakRef.get() == null) {
                refs.remove(i);
            } else {
                notRecycledCount++;
            }
        }

        Logger.info("WeakRefHandler", "notRecycled count = " + notRecycledCount);

        System.gc();
    }

    public static synchronized void track(Object o) {
        // Recreates the list or starts the thread if either is missing before the reference is
        // added.
        if (refs == null || thread == null)
            startRecycle();

        refs.add(new WeakReference<>(o));
    }

    public static void stop() {
        // Only sets the flag. The loop sees it after its current sleep, which can take up to five
        // seconds.
        stopped = true;
    }

    private static void startRecycle() {

        stopped = false;
        if (refs == null) {
            refs = new ArrayList<>();
        }

        if (thread == null) {
            thread = new Thread(new RecycleTask());
            thread.start();
        }
    }

}
