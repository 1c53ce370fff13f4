/*
 * Background task started by InstallClickListener. It makes one HTTP request to a URL built by
 * BaseService.serverUrl with the AppInfo sort index appended, and it only logs the outcome.
 */
package com.elnotra.view;

import com.ixtetro.icontrol.net.BaseService;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadCountTask implements Runnable {
    final InstallClickListener installClickListener;

    DownloadCountTask(InstallClickListener installClickListener) {
        this.installClickListener = installClickListener;
    }

    @Override
    public void run() {

        String url = BaseService.serverUrl("http://203.0.113.10/queryapp.php?updateDownloadCount.php?id=")
                + installClickListener.appInfo.getSortIndex();
        HttpURLConnection connection;
        try {
            // If the connection cannot be opened, the task returns silently and logs nothing.
            connection = (HttpURLConnection) new URL(url).openConnection();
        } catch (Exception e) {
            return;
        }
        try {
            // getResponseCode sends the request. A status of 400 or above is logged with the sort
            // index, and lower codes are treated as success.
            int response = connection.getResponseCode();
            if (response >= 400) {
                Log.e("AppClassifiedAdapter",
                        "update app download failed:"
                                + installClickListener.appInfo.getSortIndex() + ",errcode:"
                                + response);
            }

        } catch (Exception e) {
            // I/O and other exceptions thrown while reading the response are logged with the sort
            // index and are not rethrown.
            Log.e("AppClassifiedAdapter",
                    "update app download failed:"
                            + installClickListener.appInfo.getSortIndex() + "," + e);
        } finally {
            // The connection is released whether the status was read or an exception was thrown.
            connection.disconnect();
        }
    }
}
