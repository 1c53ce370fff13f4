/*
 * Coordinates app upgrades through one UpdateService that init builds around the caller's Handler.
 * checkUpgrade and checkNewVersion each start a new thread: the first runs UpgradeTask to fetch
 * the download URL and download it, the second asks for the newest version. The upgrading flag is
 * cleared by stopUpgrade, by finishUpgrade and by UpgradeTask once its download call returns.
 */
package com.elnotra.app;

import android.content.Context;
import android.os.Handler;

import com.elnotra.search.UpdateService;

/**
 * Process-wide singleton. init must run before checkUpgrade, checkNewVersion, getUpgradeInfo or
 * stopUpgrade, because upgradeManager is null until then.
 */
public final class AppUpgradeHelper {
    private Context context;
    private Handler handler;
    private static AppUpgradeHelper instance;
    private Object lock = new Object();
    private boolean running = false;

    UpdateService upgradeManager;
    boolean upgrading = false;
    private static String TAG = "AppUpgradeHelper";

    private AppUpgradeHelper() {
    }

    public static synchronized AppUpgradeHelper getInstance() {
        if (instance == null)
            instance = new AppUpgradeHelper();
        return instance;
    }

    public void init(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
        upgradeManager = new UpdateService(handler);
    }

    public synchronized void checkUpgrade() {
        // synchronized covers only starting the thread, so overlapping calls can still run
        // downloads in parallel.
        new Thread(new UpgradeTask(this)).start();
    }

    public void checkNewVersion() {
        // The automatic check: the newest version reaches the handler as message 1 (arg1 1).
        new Thread(new Runnable() {
            @Override
            public void run() {
                upgradeManager.getNewestVersion();
            }
        }).start();
    }

    public String getUpgradeInfo() {
        return upgradeManager.getApkUrl();
    }

    public void stopUpgrade() {
        upgradeManager.cancel();
        upgrading = false;
    }

    public void finishUpgrade() {
        upgrading = false;
    }
}
