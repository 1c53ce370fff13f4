/*
 * Stand-in for com.thirdparty.push.sdk.PushAgent2 of a push SDK (a push service, not served on
 * Maven Central). There is no push service here: starting it registers nothing.
 */
package com.thirdparty.push.sdk;

import android.content.Context;

public final class PushAgent2 {

    private PushAgent2() {
    }

    public static void init() {
    }

    public static void init(Context context, String appKey) {
    }
}
