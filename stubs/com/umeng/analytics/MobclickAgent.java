/*
 * Stand-in for com.umeng.analytics.MobclickAgent of the Umeng analytics SDK (an analytics service,
 * not served on Maven Central). There is no analytics service here: it records nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
