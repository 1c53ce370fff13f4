/*
 * Runnable started by AppUpgradeHelper.checkUpgrade. It asks the helper's UpdateService for the
 * APK URL, downloads it, and then clears the helper's upgrading flag.
 */
package com.elnotra.app;

// Referenced classes of package com.elnotra.app:
//            AppUpgradeHelper

final class UpgradeTask
    implements Runnable
{

    final AppUpgradeHelper helper;

    @Override
    public final void run()
    {
        String s = helper.upgradeManager.getApkUrl();
        helper.upgradeManager.downloadApk(s);
        helper.upgrading = false;
    }

    UpgradeTask(AppUpgradeHelper appupgradehelper)
    {
        super();
        helper = appupgradehelper;
    }
}
