/*
 * When the database layer's transfer finishes, posts MSG_GO_NAVIGATION to the welcome handler so
 * that navigation runs on the handler's thread, with arg1 carrying whether this is the app's first
 * run.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.elnotra.database.OppoTransferCallback;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.util.Logger;

final class OppoUpgradeCallback
    implements OppoTransferCallback
{

    OppoUpgradeCallback(WelcomeActivity activity)
    {
        this.activity = activity;
    }

    public final void onDone()
    {
        boolean is_app_first_run = VariableManager.getInstance().isAppFirstRun();
        Logger.error("WelcomeActivity", "oppoUpgrade.............Oppo遥控器下载完成..跳转页面..");
        Message msg = activity.handler.obtainMessage(WelcomeActivity.MSG_GO_NAVIGATION);
        // WelcomeHandler adds the first-run extra only when arg1 is exactly 1.
        msg.arg1 = is_app_first_run ? 1 : 0;
        activity.handler.sendMessage(msg);
    }

    final WelcomeActivity activity;
}
