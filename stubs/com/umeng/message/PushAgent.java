/*
 * Stand-in for com.umeng.message.PushAgent of the Umeng push SDK (a push service, not served on
 * Maven Central). There is no push service here, so it registers nothing: enable() never gets a
 * registration id to pass to its callback, and without one an alias can be neither added nor
 * removed (both answer false). It keeps the settings it is given.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    private boolean debugMode;
    private boolean enabled;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler clickHandler;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public void onAppStart() {
    }

    public void enable(IUmengRegisterCallback callback) {
        enabled = true;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean addAlias(String alias, String aliasType) throws Exception {
        return false;
    }

    public boolean removeAlias(String alias, String aliasType) throws Exception {
        return false;
    }
}
