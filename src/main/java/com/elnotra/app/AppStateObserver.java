/*
 * Keeps a lazily created, process-wide observer that records whether the screen is on. Its
 * constructor registers a ScreenStateReceiver on the application context for screen off, screen on
 * and the exit broadcast, and that receiver writes screenOn back into this object. stopObserving
 * unregisters the receiver and clears instance, so the next getInstance builds a new observer and
 * registers again.
 */
package com.elnotra.app;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.IntentFilter;

import com.ixtetro.icontrol.util.Logger;

// Referenced classes of package com.elnotra.app:
//            ScreenStateReceiver

public class AppStateObserver
{

    public static AppStateObserver instance = null;
    private ActivityManager activityManager;
    private String currentActivity;
    Context context;
    boolean screenOn;
    KeyguardManager keyguardManager;
    private String packageName;
    private ScreenStateReceiver receiver;
    private boolean stopped;

    private AppStateObserver()
    {
        // isScreenOn reports true until the first screen broadcast arrives.
        screenOn = true;
        stopped = false;
        context = IControlApplication.getAppContext();
        keyguardManager = (KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE);
        packageName = context.getPackageName();
        activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        receiver = new ScreenStateReceiver(this, (byte)0);
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("com.elnotra.broadcast.exit");
        intentfilter.addAction("android.intent.action.SCREEN_OFF");
        intentfilter.addAction("android.intent.action.SCREEN_ON");
        context.registerReceiver(receiver, intentfilter);
    }

    public static AppStateObserver getInstance()
    {
        if(instance == null)
            instance = new AppStateObserver();
        return instance;
    }

    public final void setCurrentActivity(String activityName)
    {
        currentActivity = activityName;
    }

    public final void stopObserving()
    {
        Logger.debug("AppStateObserver", "app\u9000\u51FA\uFF0C\u8BBE\u7F6E\u505C\u6B62\u76D1\u63A7app\u72B6\u6001\u6807\u5FD7\u4E3Atrue....");
        stopped = true;
        // Android throws when a receiver that is not registered is unregistered, so stopObserving
        // is meant to run once per instance.
        if(context != null && receiver != null)
            context.unregisterReceiver(receiver);
        instance = null;
    }

    public final boolean isScreenOn()
    {
        return screenOn;
    }
}
