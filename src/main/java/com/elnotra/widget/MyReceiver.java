/*
 * Logs the action of every broadcast it receives, then logs a second message when that action is
 * the TV-widget refresh action. It takes no other step.
 */
package com.elnotra.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixtetro.icontrol.util.Logger;

public class MyReceiver extends BroadcastReceiver {

    private static final String TAG = MyReceiver.class.getName();
    @Override
    public void onReceive( final Context context, final Intent intent) {
        Logger.c(TAG,"onReceive.....................action = "+ intent.getAction());
        // Calling equals on the constant keeps a null action from throwing here.
        if("com.elnotra.ixtetro.ACTION_TV_WIDGET_REFRASH".equals(intent.getAction())){
            Logger.a(TAG,"onReceive......ACTION_TV_WIDGET_REFRASH.......若有Tv桌面插件，则发送定时刷新Tv插件内容的广播");
        }
    }
}
