/*
 * Stand-in for com.iflytek.common.a.d, an internal class of the iFlytek MSC speech SDK (not served
 * on Maven Central). Only the orphan callback g in this package calls it, and nothing in the app
 * creates that callback; the SDK's own work behind the call is not here, so the call does nothing.
 */
package com.iflytek.common.a;

final class d {

    private d() {
    }

    static void access$3600(d outer, String s, int i) {
    }
}
