/*
 * Edit button of the sleep screen. It builds the same intent as WifiPlugSleepConfigListener: the
 * first task group as JSON under "sleeptasks" if present, and the device token under
 * "devicetoken". It then opens WifiPlugSleepConfigActivity.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;

final class WifiPlugSleepEditListener implements View.OnClickListener {
    final WifiPlugSleepActivity activity;

    WifiPlugSleepEditListener(WifiPlugSleepActivity sleepActivity) {
        activity = sleepActivity;
    }

    @Override
    public final void onClick(View v) {

        Intent intent = new Intent(activity, WifiPlugSleepConfigActivity.class);
        if (activity.taskGroups != null && activity.taskGroups.size() != 0) {
            String sleeptasks = JSON.toJSONString(activity.taskGroups.get(0));
            intent.putExtra("sleeptasks", sleeptasks);
        }
        intent.putExtra("devicetoken", activity.deviceToken);

        activity.startActivity(intent);

    }
}
