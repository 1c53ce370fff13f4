/*
 * Runs one key press as a shell input command. The key name is looked up in KeyCodeMap, the
 * command runs as a local process, and a helper thread waits on that process.
 */
package com.elnotra.ott;

import android.util.Log;

import com.elnotra.app.IControlApplication;

final class AdbKeyTask implements Runnable {
    final String key;
    final AdbKeySender sender;

    AdbKeyTask(AdbKeySender sender, String key) {
        this.sender = sender;
        this.key = key;
    }

    public final void run() {
        // An unknown key name gives a null code, which String.valueOf writes as "null"; for "home"
        // the command is "adb shell input keyevent 3".
        String cmd = "adb shell input keyevent " + String.valueOf(KeyCodeMap.getKeyCodes().get(this.key));
        try {
            Runtime runtime = Runtime.getRuntime();
            IControlApplication.getCurrentRemoteInfo();
            Process process = runtime.exec(cmd);
            Log.e("AdbCommands", "cmd:" + cmd + "ip:" + IControlApplication.getCurrentRemoteInfo().getHost());
            ProcessWaitThread pw = new ProcessWaitThread(process, (byte) 0);
            pw.start();
            // Waits at most 3000 ms for the helper thread, then returns whether or not the process
            // has ended.
            pw.join(3000);
        } catch (Exception e) {
            Log.e("AdbCommands", "cmd:" + cmd + "failed!" + String.valueOf(e));
        }
    }
}
