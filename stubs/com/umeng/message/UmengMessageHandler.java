/*
 * Stand-in for com.umeng.message.UmengMessageHandler of the Umeng push SDK (a push service, not
 * served on Maven Central): what the app does with a pushed message. No message is ever pushed
 * here. The defaults: a custom message is dropped, getNotification gives null (the SDK then builds
 * its own), and the icons are the application's.
 */
package com.umeng.message;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public UmengMessageHandler() {
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }

    public Bitmap getLargeIcon(Context context, UMessage msg) {
        return BitmapFactory.decodeResource(context.getResources(), getSmallIconId(context, msg));
    }

    public int getSmallIconId(Context context, UMessage msg) {
        return context.getApplicationInfo().icon;
    }
}
