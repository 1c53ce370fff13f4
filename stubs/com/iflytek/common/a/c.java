/*
 * Stand-in for com.iflytek.common.a.c, an internal class of the iFlytek MSC speech SDK (not served
 * on Maven Central). Only the orphan task f in this package calls it, and nothing in the app starts
 * that task; the SDK's own work behind the call is not here, so the call does nothing.
 */
package com.iflytek.common.a;

import android.content.Context;

final class c {

    private c() {
    }

    static void access$3600(Context context) {
    }
}
