/*
 * Background task that passes the chosen AppInfo's icon URL and name to the current OttClient's
 * sendCommand. Any exception, including a null client, is caught and logged.
 */
package com.elnotra.view;

import android.util.Log;

import com.elnotra.app.IControlApplication;
import com.elnotra.ott.OttClient;

final class InstallApkTask2 implements Runnable {
    final InstallClickListener installClickListener;

    InstallApkTask2(InstallClickListener installClickListener) {
        this.installClickListener = installClickListener;
    }

    @Override
    public void run() {
        try {
            OttClient ottClient = IControlApplication.getCurrentRemoteInfo();
            ottClient.sendCommand(
                    installClickListener.appInfo.getIconUrl(),
                    installClickListener.appInfo.getName());
        } catch (Exception e) {
            Log.e("AppClassfiedAdapter", "install apk failed!");
        }
    }
}
