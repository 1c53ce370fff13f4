/*
 * Sets up push messaging when init is called with a context. It turns on debug mode, installs
 * CustomMessageHandler and CustomActionHandler, logs the current device token, starts alias
 * registration, signals app start and enables push with a RegisterCallback. registerAliases builds
 * a map from alias type to alias and starts one AliasTask per entry, so each alias is registered
 * on its own background task.
 */
package com.elnotra.app;

import android.content.Context;
import android.util.Log;

import com.ixtetro.icontrol.util.ManifestUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import java.util.HashMap;
import java.util.Map;

// Referenced classes of package com.elnotra.app:
//            RegisterCallback, CustomMessageHandler, CustomActionHandler, AliasTask

public final class PushHelper
{

    public PushHelper()
    {
    }

    public static void init(Context context)
    {
        PushAgent pushagent;
        pushagent = PushAgent.getInstance(context);
        pushagent.setDebugMode(true);
        pushagent.setMessageHandler(new CustomMessageHandler());
        pushagent.setNotificationClickHandler(new CustomActionHandler());
        Log.w("UmengPushHelper", (new StringBuilder("init..........device_token = ")).append(UmengRegistrar.getRegistrationId(context)).toString());
        registerAliases(context, pushagent);
        pushagent.onAppStart();
        pushagent.enable(new RegisterCallback(context));
        Log.w("UmengPushHelper", (new StringBuilder("init..........push ###  enable = ")).append(pushagent.isEnabled()).toString());
        return;
    }

    // 以渠道号和包名为别名注册推送
    private static void registerAliases(Context context, PushAgent pushagent)
    {
        if(pushagent != null)
        {
            Map<String, String> hashmap = new HashMap<String, String>();
            // The channel alias comes from the UMENG_CHANNEL manifest meta-data and is skipped
            // when that entry is absent; the package-name alias is always added.
            String s = ManifestUtil.getMetaData(context, "UMENG_CHANNEL");
            if(s != null)
                hashmap.put("UM_CHANNEL", s);
            hashmap.put("PKG_NAME", context.getPackageName());
            if(hashmap.size() > 0)
            {
                for(Map.Entry<String, String> entry : hashmap.entrySet())
                {
                    if(entry != null && entry.getKey() != null && entry.getValue() != null)
                        (new AliasTask(pushagent, entry.getKey(), entry.getValue())).execute(new Void[0]);
                }
            }
        }
    }
}
