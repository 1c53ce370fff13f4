/*
 * Opens WifiPlugSleepConfigActivity when a list row is tapped, passing the first task group as
 * JSON under "sleeptasks" if any; unlike the edit and config listeners, it adds no "devicetoken"
 * extra.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;

final class WifiPlugSleepItemClickListener implements AdapterView.OnItemClickListener {
    final WifiPlugSleepActivity activity;

    WifiPlugSleepItemClickListener(WifiPlugSleepActivity sleepActivity) {
        activity = sleepActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, WifiPlugSleepConfigActivity.class);
        if (activity.taskGroups != null && activity.taskGroups.size() != 0) {
            String sleeptasks = JSON.toJSONString(activity.taskGroups.get(0));
            intent.putExtra("sleeptasks", sleeptasks);
        }
        activity.startActivity(intent);
    }
}
