/*
 * Stand-in for com.umeng.update.UmengUpdateAgent of the Umeng update SDK (an app-update service,
 * not served on Maven Central). There is no update service here, so a check finds no update: it
 * reports, on the main thread, 2 (not on Wi-Fi) when only Wi-Fi checks are allowed and the device
 * is not on Wi-Fi, else 3 (the service could not be reached). It never reports an update, so it
 * has no update dialog to show.
 */
package com.umeng.update;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public final class UmengUpdateAgent {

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
        report(updateOnlyWifi && !onWifi(context) ? STATUS_NONE_WIFI : STATUS_TIMEOUT);
    }

    /** Checks for an update on any network. */
    public static void forceUpdate(Context context) {
        report(STATUS_TIMEOUT);
    }

    /** Shows the dialog for a found update; this stand-in never finds one. */
    public static void showUpdateDialog(Context context, UpdateResponse response) {
    }

    private static boolean onWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static void report(final int status) {
        final UmengUpdateListener listener = updateListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onUpdateReturned(status, null);
                }
            });
        }
    }
}
