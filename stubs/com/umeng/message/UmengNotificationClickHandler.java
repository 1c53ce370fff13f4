/*
 * Stand-in for com.umeng.message.UmengNotificationClickHandler of the Umeng push SDK (a push
 * service, not served on Maven Central): what a click on a pushed notification does. No message is
 * ever pushed here; by default a custom action does nothing.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public UmengNotificationClickHandler() {
    }

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
