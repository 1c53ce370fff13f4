/*
 * Stand-in for com.umeng.message.UmengRegistrar of the Umeng push SDK (a push service, not served
 * on Maven Central). No push service registers this device here, so it has no registration id
 * (the SDK gives "" then).
 */
package com.umeng.message;

import android.content.Context;

public final class UmengRegistrar {

    private UmengRegistrar() {
    }

    public static String getRegistrationId(Context context) {
        return "";
    }
}
