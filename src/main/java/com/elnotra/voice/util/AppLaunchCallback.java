/*
 * Acts on an app-store search result. countApps takes only the first AppInfo and sends a command
 * with its icon URL and name through the current remote client. It reports the use on a new thread
 * via AppLaunchCountTask and maps the send to RESULT_LAUNCHED or RESULT_LAUNCH_FAILED. An empty
 * list sends nothing and gives RESULT_NO_APP_LIST.
 */
package com.elnotra.voice.util;

import com.elnotra.app.IControlApplication;
import com.elnotra.ott.AppCountFunction;
import com.elnotra.ott.AppInfo;

import java.util.List;

final class AppLaunchCallback implements AppCountFunction {
    final SpeechFactory factory;

    AppLaunchCallback(SpeechFactory SpeechFactory){
        this.factory = SpeechFactory;
    }

    public @Override
    int countApps(List<AppInfo> apps) {
        if(apps.size() <= 0 ) {
            return SpeechFactory.RESULT_NO_APP_LIST;
        } else {
            AppInfo app = apps.get(0);
            boolean launched = IControlApplication.getCurrentRemoteInfo().sendCommand(app.getIconUrl(), app.getName());
            // 把下载计数更新到新的线程里进行
            new Thread(new AppLaunchCountTask(this, app)).start();
            return launched ? SpeechFactory.RESULT_LAUNCHED : SpeechFactory.RESULT_LAUNCH_FAILED;
        }
    }
}
