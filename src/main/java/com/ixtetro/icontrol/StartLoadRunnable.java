/*
 * Background startup work for the welcome screen. It loads all scene and remote data, then uploads
 * watch records through the forecast alarm scheduler. Only if scene data exists does it post
 * MSG_STATE_4, so the handler opens the main remote screen; with no scene data nothing is posted
 * here.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.elnotra.app.IControlApplication;
import com.elnotra.app.SceneInfo;
import com.elnotra.tv.ForenoticeAlarmScheduler;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.util.Logger;

final class StartLoadRunnable
    implements Runnable
{

    StartLoadRunnable(WelcomeActivity activity)
    {
        this.activity = activity;
    }

    public final void run()
    {
        Logger.verbose("WelcomeActivity", "startLoad.........................异步加载所有场景、遥控器数据；执行一些额外的上传统计数据等东西  -----》 loadAllData");
        activity.getApplication();
        IControlApplication.loadAllData();
        Logger.verbose("WelcomeActivity", "startLoad.........................异步加载所有场景、遥控器数据；执行一些额外的上传统计数据等东西  -----》 uploadWatchRecs");
        ForenoticeAlarmScheduler.getInstance();
        ForenoticeAlarmScheduler.uploadWatchRecs();
        // The check follows the load, so hasData reflects what loadAllData just read.
        if(SceneInfo.hasData())
        {
            Message msg = activity.handler.obtainMessage(WelcomeActivity.MSG_STATE_4);
            // arg1 stays 0, as obtainMessage leaves it, unless this is the first run.
            if(VariableManager.getInstance().isAppFirstRun())
                msg.arg1 = 1;
            activity.handler.sendMessage(msg);
        }
    }

    final WelcomeActivity activity;
}
