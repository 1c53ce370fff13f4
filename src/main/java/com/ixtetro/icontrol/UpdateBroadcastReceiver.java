/*
 * Listens on the welcome screen for the data-moving-for-update broadcast. If the activity is still
 * alive, it posts STATE_INIT so that WelcomeHandler shows the updating note on the UI thread; any
 * other action is ignored.
 */
package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixtetro.icontrol.util.Logger;

final class UpdateBroadcastReceiver extends BroadcastReceiver
{

    private UpdateBroadcastReceiver(WelcomeActivity activity)
    {
        this.activity = activity;
    }

    /**
     * The byte parameter is unused; it only gives this constructor a signature that differs from
     * the private one.
     */
    UpdateBroadcastReceiver(WelcomeActivity activity, byte b)
    {
        this(activity);
    }

    public final void onReceive(Context context, Intent intent)
    {
        if(intent.getAction().equals("action_intent_moving_data_for_update"))
        {
            Logger.info("WelcomeActivity", "UpdateBroadcastRecevier................uploding......");
            // Posting is skipped once the activity is destroyed, because the handler would then
            // touch dead views.
            if(!activity.isDestroyed())
            {
                Logger.info("WelcomeActivity", "UpdateBroadcastRecevier.......#######.........显示升级提示......");
                activity.handler.sendMessage(activity.handler.obtainMessage(WelcomeActivity.STATE_INIT));
            }
        }
    }

    final WelcomeActivity activity;
}
