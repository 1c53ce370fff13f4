/*
 * Runnable that checks whether this app's process is still in the foreground and releases
 * Bluetooth when it is not. If the Bluetooth device is available but has no connection, it is
 * closed and a device-check broadcast is sent. Separately, if the application's bluetoothEnabled
 * flag is false and nothing is connected, the default Bluetooth adapter is turned off.
 */
package com.elnotra.app;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

import com.elnotra.dev.IxtetroBlueStd;

import java.util.Iterator;

// Referenced classes of package com.elnotra.app:
//            ActivityTracker

final class ForegroundChecker
    implements Runnable
{

    final ActivityTracker service;

    @Override
    public final void run()
    {
        ActivityTracker activitytracker = service;
        // Looks up this app's process by package name. If it is not listed, inBackground stays false and
        // nothing is closed.
        Iterator<ActivityManager.RunningAppProcessInfo> iterator = ((ActivityManager)activitytracker.app.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses().iterator();
        // 判断本应用是否已不在前台
        boolean inBackground = false;
        while(iterator.hasNext())
        {
            ActivityManager.RunningAppProcessInfo runningappprocessinfo = iterator.next();
            if(runningappprocessinfo.processName.equals(activitytracker.app.getPackageName()))
            {
                // Any importance other than IMPORTANCE_FOREGROUND, including visible or service,
                // counts as background.
                inBackground = runningappprocessinfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                break;
            }
        }
        if(inBackground)
        {
            if(IxtetroBlueStd.getInstance(activitytracker.app).isAvailable() && !IxtetroBlueStd.getInstance(activitytracker.app).hasConnection())
            {
                IxtetroBlueStd.getInstance(activitytracker.app).closeDevice();
                activitytracker.app.sendBroadcast(new Intent("intent_action_check_devices_request"));
            }
            // This runs after the close above, so hasConnection is read again here.
            if(!activitytracker.app.bluetoothEnabled && !IxtetroBlueStd.getInstance(activitytracker.app).hasConnection())
                BluetoothAdapter.getDefaultAdapter().disable();
        }
    }

    ForegroundChecker(ActivityTracker activitytracker)
    {
        super();
        service = activitytracker;
    }
}
