/*
 * Puts the control device into control mode and reads its status. A status other than 1 logs a
 * warning, and a status of 1 logs an info line.
 */
package com.ixtetro.icontrol;

import com.elnotra.dev.DeviceScope;
import com.ixtetro.icontrol.util.Logger;

/**
 * 监测当前遥控器指示灯的颜色变化
 */
final class IndicatorRunnable implements Runnable {

    final BaseRemoteActivity activity;

    IndicatorRunnable(BaseRemoteActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        // 设置设备的控制模式
        activity.deviceManager.setDevMode(DeviceScope.control, false);
        // 检测设备状态
        if (activity.deviceManager.checkDevice(DeviceScope.control) != 1) { // 非 绿色状态
            // On a non-1 status the control mode is set a second time before the warning is
            // logged.
            activity.deviceManager.setDevMode(DeviceScope.control, false);
            Logger.w("RemoteActivity",
                    "\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5...\u7ea2\u706f");
        } else {
            Logger.i("RemoteActivity", "########################...绿灯");
        }
    }

}
