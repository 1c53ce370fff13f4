/*
 * Receives screen broadcasts for AppStateObserver and updates its screenOn flag. On screen-on, it
 * first broadcasts a device-check request that names AppStateObserver as the requester and then
 * sets the flag. Other actions the observer registers for, such as its exit broadcast, change
 * nothing here.
 */
package com.elnotra.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.DeviceType;
import com.ixtetro.icontrol.util.Logger;

// Referenced classes of package com.elnotra.app:
//            AppStateObserver

final class ScreenStateReceiver extends BroadcastReceiver
{

    final AppStateObserver observer;

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        if("android.intent.action.SCREEN_OFF".equals(intent.getAction()))
        {
            Logger.info("AppStateObserver", "ScreenStateReceiver...............ACTION_SCREEN_OFF");
            // The flag is cleared first. Then any connected device except USB_IXTETRO is closed.
            observer.screenOn = false;
            // 屏幕关闭时断开非USB设备
            if(DeviceManager.getInstance().isDevConnected() && DeviceManager.getInstance().getDeviceType() != DeviceType.USB_IXTETRO)
                DeviceManager.getInstance().close();
        } else
        if("android.intent.action.SCREEN_ON".equals(intent.getAction()))
        {
            Logger.debug("AppStateObserver", "ScreenStateReceiver...............ACTION_SCREEN_ON");
            // The extra lets the handler of the check request tell this request apart from others
            // sent with the same action.
            Intent checkRequest = new Intent("intent_action_check_devices_request");
            checkRequest.putExtra("intent_params_device_check_requeter", AppStateObserver.class.getName());
            observer.context.sendBroadcast(checkRequest);
            observer.screenOn = true;
        }
    }

    private ScreenStateReceiver(AppStateObserver appstateobserver)
    {
        super();
        observer = appstateobserver;
    }

    /**
     * Package-level constructor that AppStateObserver uses; the byte argument is ignored.
     */
    ScreenStateReceiver(AppStateObserver appstateobserver, byte byte0)
    {
        this(appstateobserver);
    }
}
