/*
 * Removes a package from the device on a background thread. With an initialized controller it
 * reconnects adb to the current remote and runs adb uninstall, showing a toast on the UI thread
 * when the output contains "Success". Otherwise it calls installApp on the controller. When the
 * controller is not initialized it calls installApp directly and posts a runnable to the UI thread
 * if that returns false.
 */
package com.elnotra.ott;

import android.util.Log;

import com.elnotra.app.IControlApplication;

import java.util.regex.Pattern;

/**
 * 卸载线程
 */
final class UninstallThread extends Thread {
    private static final Pattern PACKAGE_NAME_PATTERN = Pattern.compile("[A-Za-z][A-Za-z0-9_]*(\\.[A-Za-z][A-Za-z0-9_]*)*");

    final UninstallCallback parent;
    final String packageName;

    UninstallThread(UninstallCallback parent, String packageName) {
        this.parent = parent;
        this.packageName = packageName;
    }

    @Override
    public final void run() {
        OttClient controller = IControlApplication.getCurrentRemoteInfo();

        if (controller.isInitialized()) {
            Log.e("MainActivity", "initDragGridView thread");
            StbManager.runAdb("adb disconnect");
            String host = parent.activity.currentRemoteId;
            // The host must be non-empty, contain no whitespace and not start with '-', so it
            // reaches adb as one address rather than as an option.
            if (host != null && host.matches("[^-\\s]\\S*"))
                StbManager.runAdb("adb connect " + host);

            // A name such as com.example.app passes the check. A name with spaces or a leading
            // digit skips the command and takes the else branch.
            String cmdResult = isPackageName(packageName) ? StbManager.runAdb("adb uninstall " + packageName) : null;

            if (cmdResult != null && cmdResult.contains("Success")) {
                parent.activity.runOnUiThread(new ToastUninstallSuccess(this));
            } else {
                controller.installApp(packageName);
            }
        } else if (!controller.installApp(packageName)) {
            parent.activity.runOnUiThread(new NoOpRunnable(this));
        }
    }

    private static boolean isPackageName(String name) {
        return name != null && PACKAGE_NAME_PATTERN.matcher(name).matches();
    }
}
