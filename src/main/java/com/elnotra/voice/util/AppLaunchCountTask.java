/*
 * Reports one app's use to a server on a background thread, in the same way as
 * AppDownloadCountTask but started from AppLaunchCallback. run appends the sort index to the
 * BaseService.serverUrl result and reads the HTTP response code. Any exception while building the
 * URL or opening the connection ends the run without logging.
 */
package com.elnotra.voice.util;

import com.ixtetro.icontrol.net.BaseService;
import android.util.Log;

import com.elnotra.ott.AppInfo;

import java.net.HttpURLConnection;
import java.net.URL;

final class AppLaunchCountTask implements Runnable {

    final AppLaunchCallback factory;
    final AppInfo app;

    AppLaunchCountTask(AppLaunchCallback appLaucnhCallback, AppInfo info){
        factory = appLaucnhCallback;
        app = info;
    }

    @Override
    public void run() {
        String url = BaseService.serverUrl("http://203.0.113.10/queryapp.php?updateDownloadCount.php?id=") + app.getSortIndex();
        HttpURLConnection conn;
        try {
            URL link = new URL(url);
            conn = (HttpURLConnection) link.openConnection();
        }
        catch (Exception ex){
            return;
        }
        // Status codes greater than 400 and request errors are logged. The connection is
        // disconnected either way.
        try {
            int errorCode = conn.getResponseCode();
            if(errorCode > 400){
                Log.e("AppClassifiedAdapter", "update app download failed:" + app.getSortIndex() + ",errcode:" + errorCode);
            }
        } catch (Exception e) {
            Log.e("AppClassifiedAdapter", "update app download failed:" + app.getSortIndex() + "," + e);
        } finally {
            conn.disconnect();
        }
    }
}
