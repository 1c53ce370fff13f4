/*
 * Debounces clicks for the listener subclasses, which call isValidClick before dispatching and
 * drop the click when it returns false.
 */
package com.elnotra;

import com.ixtetro.icontrol.util.Logger;

/**
 * 用于解决连续点击的
 *
 */
public abstract class BaseExclusiveListener {
    private static long lastClickTime;

    static boolean isValidClick() {
        long time = System.currentTimeMillis();

        Logger.d("BaseExclusiveListener","isValidClick......###########......" +
                ".time = "+time+" , lastClickTime = "+lastClickTime+" , diff = "+(time - lastClickTime)
        );
        // Only accepted clicks move lastClickTime, which is static and so shared by every
        // listener. With last = 1000, a click at 1400 is rejected and a click at 1600 (diff 600)
        // is accepted. A negative diff also counts as valid.
        if ((time - lastClickTime <= 500) && (time - lastClickTime >= 0) ) {
            Logger.w("BaseExclusiveListener","isValidClick......###########........不是有效点击");
            return false;
        } else {
            lastClickTime = time;
            return true;
        }

    }

}
