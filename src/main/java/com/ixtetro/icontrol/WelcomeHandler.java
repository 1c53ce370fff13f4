/*
 * Drives the welcome screen's navigation on the main thread. Background tasks and receivers post
 * message codes defined in WelcomeActivity. Each code either shows the updating note, polls until
 * remote state is ready, or starts the next activity and finishes the welcome screen. arg1 carries
 * a first-run flag for the navigation messages and a room number for auto matching, and messages
 * that arrive after the activity is destroyed are dropped.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import android.view.View;
import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.SceneInfo;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.VariableManager;

public final class WelcomeHandler extends Handler
{

    protected WelcomeHandler(WelcomeActivity activity)
    {
        this.activity = activity;
    }

    public final void handleMessage(Message msg)
    {
        // isDestroyed exists only from API 17, so older devices skip the check and always handle
        // the message.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed())
        {
            if(msg.what == WelcomeActivity.STATE_INIT)
            {
                activity.updatingNoteView.setVisibility(View.VISIBLE);
            } else
            if(msg.what == WelcomeActivity.MSG_LOAD_DELAYED)
            {
                // Re-posts itself every 200 ms until RemoteStateManager reports ready; e.g. if it
                // becomes ready at 0.5 s, there are three re-posts, at 200, 400 and 600 ms, before
                // the guide screen opens.
                if(!RemoteStateManager.getInstance().isReady())
                {
                    Message pollMessage = activity.handler.obtainMessage(WelcomeActivity.MSG_LOAD_DELAYED);
                    activity.handler.sendMessageDelayed(pollMessage, 200L);
                } else
                {
                    Intent intent = new Intent(activity, RemoteGuidActivity.class);
                    intent.putExtra("intent_params_launch", true);
                    activity.startActivity(intent);
                    activity.finish();
                }
            } else
            if(msg.what == WelcomeActivity.MSG_GO_NAVIGATION)
            {
                // With scene data present nothing happens here; StartLoadRunnable posts
                // MSG_STATE_4 for that case instead.
                if(!SceneInfo.hasData())
                {
                    Intent intent = new Intent(activity, BaseRemoteActivity.class);
                    // Category 2 is the same value WifiPlugScanHandler passes; it is added only
                    // when the saved Wi-Fi plug state is set.
                    if(RemoteMenuFragment.loadWifiPlugState())
                        intent.putExtra("intent_param_use_remote_category", 2);
                    // startTime is passed on to the
                    // next screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("startTime", activity.startTime);
                    activity.overridePendingTransition(R.anim.activity_anim_enter, R.anim.activity_anim_exit);
                    if(msg.arg1 == 1)
                        intent.putExtra("intent_params_first_run", true);
                    activity.startActivity(intent);
                    activity.finish();
                }
            } else
            if(msg.what == WelcomeActivity.MSG_STATE_4)
            {
                // Same launch as MSG_GO_NAVIGATION but without the scene-data check, so the two
                // branches must be changed together.
                Intent intent = new Intent(activity, BaseRemoteActivity.class);
                if(RemoteMenuFragment.loadWifiPlugState())
                    intent.putExtra("intent_param_use_remote_category", 2);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("startTime", activity.startTime);
                activity.overridePendingTransition(R.anim.activity_anim_enter, R.anim.activity_anim_exit);
                if(msg.arg1 == 1)
                    intent.putExtra("intent_params_first_run", true);
                activity.startActivity(intent);
                activity.finish();
            } else
            if(msg.what == WelcomeActivity.MSG_LOAD_MAIN_DELAYED)
            {
                Intent intent = new Intent(activity, NavigationActivity.class);
                // Only the first-run flag is forwarded; no startTime or category is passed here.
                if(msg.arg1 == 1)
                    intent.putExtra("intent_params_first_run", true);
                activity.startActivity(intent);
                activity.finish();
            } else
            if(msg.what == WelcomeActivity.MSG_AUTO_MATCH_REMOTE)
            {
                Intent intent = new Intent(activity, MachineTypeSelectActivity.class);
                intent.putExtra("intent_bundle_key_lounch_type", 1);
                // Here arg1 holds a room number, not the first-run flag.
                intent.putExtra("com.ixtetro.icontrol.bundle_data_room_number", msg.arg1);
                VariableManager.getInstance().setState(1);
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }

    final WelcomeActivity activity;
}
