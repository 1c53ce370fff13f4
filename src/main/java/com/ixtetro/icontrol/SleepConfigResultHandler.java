/*
 * Handler that applies the outcome of a sleep task submission on its own thread. Code 1 shows a
 * toast, posts a SleepTaskResult and closes the activity; code 2 shows a toast only.
 */
package com.ixtetro.icontrol;

import de.greenrobot.event.EventBus;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.elnotra.socket.SleepTaskResult;

final class SleepConfigResultHandler extends Handler {
    final WifiPlugSleepConfigActivity activity;

    SleepConfigResultHandler(WifiPlugSleepConfigActivity act) {
        activity = act;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The loading view is hidden for every outcome.
        activity.loadingLayout.setVisibility(View.GONE);
        // On success the activity's current task list is posted over EventBus as enabled with
        // errCode 0, and this happens before finish runs.
        if (msg.what == 1) {
            Toast.makeText(activity, "\u64cd\u4f5c\u6210\u529f!", Toast.LENGTH_SHORT).show();
            SleepTaskResult result = new SleepTaskResult();
            result.enable = true;
            result.errCode = 0;
            result.sleepBeans = activity.sleepTasks;
            EventBus.getDefault().post(result);
            activity.finish();
        } else if (msg.what == 2) {
            // After a failure the activity stays open, and any code other than 1 or 2 only hides
            // the loading view.
            Toast.makeText(activity, "\u64cd\u4f5c\u5931\u8d25!", Toast.LENGTH_SHORT).show();
        }
    }
}
