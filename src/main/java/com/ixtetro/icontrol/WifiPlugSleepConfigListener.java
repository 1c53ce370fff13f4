/*
 * Opens WifiPlugSleepConfigActivity for the sleep screen's plug. When task groups exist, the first
 * one is passed as JSON under "sleeptasks". The device token is always passed under "devicetoken".
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;

final class WifiPlugSleepConfigListener implements View.OnClickListener {
    final WifiPlugSleepActivity activity;

    WifiPlugSleepConfigListener(WifiPlugSleepActivity sleepActivity) {
        activity = sleepActivity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(activity, WifiPlugSleepConfigActivity.class);
        // Only the first group is sent; with a null or empty list the extra is left out.
        if (activity.taskGroups != null && activity.taskGroups.size() != 0) {
            String sleeptasks = JSON.toJSONString(activity.taskGroups.get(0));
            intent.putExtra("sleeptasks", sleeptasks);
        }
        intent.putExtra("devicetoken", activity.deviceToken);
        activity.startActivity(intent);
    }
}
