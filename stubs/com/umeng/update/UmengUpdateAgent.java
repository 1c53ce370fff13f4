/*
 * Stand-in for com.umeng.update.UmengUpdateAgent of the Umeng update SDK (an app-update service,
 * not served on Maven Central). A check asks the update files of the server stand-in, which the
 * setting icontrol.server points at, for the newest version (version.txt: a line each: version
 * code, name, size, note) and reports, on the main thread, 0 with the note when its code is above
 * the app's version code, else 1; 2 (not on Wi-Fi) when only Wi-Fi checks are allowed and the
 * device is not on Wi-Fi; 3 when the server can't be reached. The update dialog is the SDK's
 * UpdateDialogActivity.
 */
package com.umeng.update;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class UmengUpdateAgent {

    private static final int STATUS_UPDATE = 0;
    private static final int STATUS_NO_UPDATE = 1;
    private static final int STATUS_NONE_WIFI = 2;
    private static final int STATUS_TIMEOUT = 3;

    private static boolean updateOnlyWifi = true;
    private static boolean updateAutoPopup = true;
    private static UmengUpdateListener updateListener;

    private UmengUpdateAgent() {
    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
        updateOnlyWifi = onlyWifi;
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
        updateAutoPopup = autoPopup;
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    /** Restores the settings above to the SDK's defaults. */
    public static void setDefault() {
        updateOnlyWifi = true;
        updateAutoPopup = true;
        updateListener = null;
    }

    /** Checks for an update, within the Wi-Fi setting. */
    public static void update(Context context) {
        if (updateOnlyWifi && !onWifi(context)) {
            report(context, STATUS_NONE_WIFI, null);
        } else {
            forceUpdate(context);
        }
    }

    /** Checks for an update on any network. */
    public static void forceUpdate(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String base = System.getProperty("icontrol.server", "");
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(base + "/icontrol/app/version.txt").openConnection();
                    conn.setConnectTimeout(5000);
                    BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    int newestCode = Integer.parseInt(in.readLine().trim());
                    UpdateResponse response = new UpdateResponse();
                    response.version = in.readLine();
                    in.readLine();
                    response.updateLog = "";
                    for (String line; (line = in.readLine()) != null; ) {
                        response.updateLog += line + "\n";
                    }
                    in.close();
                    response.updateLog = response.updateLog.trim();
                    response.path = base + "/icontrol/app/icontrol.apk";
                    int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                    report(context, newestCode > versionCode ? STATUS_UPDATE : STATUS_NO_UPDATE, response);
                } catch (Exception e) {
                    report(context, STATUS_TIMEOUT, null);
                }
            }
        }).start();
    }

    /** Shows the found update, its notes and an Update button that fetches its apk. */
    public static void showUpdateDialog(Context context, UpdateResponse response) {
        context.startActivity(new Intent(context, UpdateDialogActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("version", response.version).putExtra("log", response.updateLog).putExtra("path", response.path));
    }

    private static boolean onWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static void report(final Context context, final int status, final UpdateResponse response) {
        final UmengUpdateListener listener = updateListener;
        final boolean autoPopup = updateAutoPopup;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onUpdateReturned(status, response);
                }
                if (status == STATUS_UPDATE && autoPopup) {
                    showUpdateDialog(context, response);
                }
            }
        });
    }
}
