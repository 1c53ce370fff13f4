/*
 * Reports one app's use to a server on a background thread. run appends the app's sort index to
 * the URL returned by BaseService.serverUrl, opens an HttpURLConnection and reads the response
 * code. A malformed URL or a failed open prints a stack trace and ends the run quietly. Once a
 * connection exists, the finally block always disconnects it.
 */
package com.elnotra.voice.util;

import com.ixtetro.icontrol.net.BaseService;
import android.util.Log;

import com.elnotra.ott.AppInfo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class AppDownloadCountTask implements Runnable {

    final AppSearchCallback factory;
    final AppInfo app;

    AppDownloadCountTask(AppSearchCallback appSearchCallback, AppInfo info){
        factory = appSearchCallback;
        app = info;
    }

    @Override
    public void run() {
        String url = BaseService.serverUrl("http://203.0.113.10/queryapp.php?updateDownloadCount.php?id=") + app.getSortIndex();
        URL link = null;
        try {
            link = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if(link != null) {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) link.openConnection();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(conn != null) {
                try {
                    // getResponseCode is what actually sends the request. Status codes greater
                    // than 400 and any exception are only logged, never thrown to the thread.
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
    }
}
