/*
 * Keeps two kinds of entries in one private SharedPreferences file: the JSON array of downloaded
 * AppInfo under "apps", and one "download_<id>" entry per enqueued download that maps the system
 * download id to its package name. download enqueues the request and then records both.
 * handleIntent later looks the id up, so that only those downloads lead to an install prompt.
 * Installed status is never stored: getApps derives it from AppList.packages, which handleIntent
 * extends when a package is added.
 */
package app.resources;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import app.galvelin.DownloadActivity;
import app.galvelin.info.AppInfo;

/**
 * Downloads apps through the system download manager and keeps the list of apps downloaded, for
 * DownloadActivity. DownloadReceiver hands it the system's broadcasts: a finished download opens
 * the installer, a tap on the download notification opens the list, and a newly installed package
 * marks its app installed.
 */
public class DownloadManager {
    private static final String PREFS = "app_downloads";
    private static final String KEY_APPS = "apps";
    /**
     * Prefix of the per-download keys; a download with id 42 is stored under download_42.
     */
    private static final String KEY_ID = "download_";

    private static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The apps downloaded so far, each with its status as of the last known package list.
     */
    public static synchronized List<AppInfo> getApps(Context context) {
        String json = getPrefs(context).getString(KEY_APPS, null);
        // A missing key gives an empty list below.
        List<AppInfo> apps = json == null ? null : JSON.parseArray(json, AppInfo.class);
        if (apps == null) {
            apps = new ArrayList<AppInfo>();
        }
        for (AppInfo app : apps) {
            // Status is 1 only if the package is in the last loaded list; while AppList is empty,
            // every app reads as 0.
            app.setStatus(AppList.packages.contains(app.getPackageName()) ? 1 : 0);
        }
        return apps;
    }

    /**
     * Replaces the stored entry with the same package name by info, which ends up last in the
     * list; an entry whose package name is null is never matched, so it is kept. Being
     * synchronized on the class together with getApps keeps this read-modify-write from
     * interleaving with another.
     */
    private static synchronized void saveApp(Context context, AppInfo info) {
        List<AppInfo> apps = getApps(context);
        for (int i = 0; i < apps.size(); i++) {
            if (apps.get(i).getPackageName() != null && apps.get(i).getPackageName().equals(info.getPackageName())) {
                apps.remove(i);
                // Stops at the first match, so the loop index never runs past a removed element.
                break;
            }
        }
        apps.add(info);
        // commit writes before returning, so a getApps right after sees the new list.
        getPrefs(context).edit().putString(KEY_APPS, JSON.toJSONString(apps)).commit();
    }

    /**
     * Starts the download of the app's apk, shown in the notification bar.
     */
    public static void download(Context context, AppInfo info) {
        android.app.DownloadManager manager = (android.app.DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(Uri.parse(info.getDownloadUrl()));
        request.setTitle(info.getName());
        request.setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The apk goes to the app's external files Downloads folder as <package>.apk, for example
        // com.foo.bar.apk.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, info.getPackageName() + ".apk");
        long id = manager.enqueue(request);
        saveApp(context, info);
        // Lets handleIntent recognise this download by the id the completion broadcast carries.
        getPrefs(context).edit().putString(KEY_ID + id, info.getPackageName()).commit();
    }

    public static void handleIntent(Context context, Intent intent) {
        String action = intent.getAction();
        if (android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            // Defaults to -1 when the broadcast carries no id.
            long id = intent.getLongExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
            // Only downloads started here are installed.
            if (getPrefs(context).getString(KEY_ID + id, null) != null) {
                android.app.DownloadManager manager = (android.app.DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                // Null when the download did not succeed, and then no installer is started.
                Uri apk = manager.getUriForDownloadedFile(id);
                if (apk != null) {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(apk, "application/vnd.android.package-archive");
                    // NEW_TASK because the context may not be an activity; the read grant lets the
                    // installer open the content Uri.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(install);
                }
            }
        } else if (android.app.DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {
            Intent list = new Intent(context, DownloadActivity.class);
            list.setAction("instview");
            list.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(list);
        } else if (Intent.ACTION_PACKAGE_ADDED.equals(action) && intent.getData() != null) {
            // A package-added broadcast carries a package: Uri, so package:com.foo.bar gives
            // com.foo.bar.
            String packageName = intent.getData().getSchemeSpecificPart();
            // The check keeps each name in the list once; afterwards getApps reports status 1 for
            // that app without a full reload.
            if (!AppList.packages.contains(packageName)) {
                AppList.packages.add(packageName);
            }
        }
    }
}
