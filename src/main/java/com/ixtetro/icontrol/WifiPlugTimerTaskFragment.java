/*
 * Fragment that shows the plug's first periodic task: its power-on time, power-off time and
 * enabled toggle. onCreateView inflates the layout, keeps references to the views, and wires the
 * task row to TimerTaskItemClickListener, which opens the config fragment. onResume reads the task
 * from the activity's wifiPlug and fills those views. This relies on onCreateView having run
 * first.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.wifi.plug.PeriodicTask;
import com.ixtetro.wifi.plug.WifiPlug;

public final class WifiPlugTimerTaskFragment extends Fragment {
    final WifiPlugTimerTaskActivity activity;

    WifiPlugTimerTaskFragment(WifiPlugTimerTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.d(WifiPlugTimerTaskActivity.TAG, "onAttach.................activity = " + activity);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        Logger.d(WifiPlugTimerTaskActivity.TAG, "onCreateView................................"
                + "container = " + container);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_wifiplug_timer_task, container, false);

        powerOnTime = ((TextView) v.findViewById(R.id.txtview_poweron_time));
        powerOffTime = ((TextView) v.findViewById(R.id.txtview_poweroff_time));
        period = ((TextView) v.findViewById(R.id.txtview_period));
        enableToggle = ((ToggleButton) v.findViewById(R.id.togglebtn_timer_enable));
        // Tapping the row opens the config fragment in this fragment's place.
        v.findViewById(R.id.rlayout_wifiplug_timer_task_item).setOnClickListener(new TimerTaskItemClickListener(this));
        return v;
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        WifiPlug plug = activity.wifiPlug;
        Logger.e(WifiPlugTimerTaskActivity.TAG, "refrashTask..####...刷新展示...mWifiPlug = ");
        // Each link from plug to task list is checked; with no plug or no tasks, the views keep
        // their previous text.
        if (activity.wifiPlug != null && activity.wifiPlug.getTask() != null && activity.wifiPlug.getTask().getPeriodicTasks() != null && activity.wifiPlug.getTask().getPeriodicTasks().size() > 0) {
            PeriodicTask task = activity.wifiPlug.getTask().getPeriodicTasks().get(0);
            if (task != null) {
                // A missing time shows "--:--"; otherwise the activity's timeFormat formats it.
                powerOnTime.setText(task.getOn_time() == null ? "--:--" : activity.timeFormat.format(task.getOn_time()));
                powerOffTime.setText(task.getOff_time() == null ? "--:--" : activity.timeFormat.format(task.getOff_time()));
            } else {
                powerOnTime.setText("--:--");
                powerOffTime.setText("--:--");
            }
            // The toggle is set only when both it and a task exist.
            if (enableToggle != null && task != null)
                enableToggle.setChecked(task.isEnable());
        }
    }

    /**
     * Set in onCreateView and read in onResume.
     */
    TextView powerOnTime;
    TextView powerOffTime;
    TextView period;
    ToggleButton enableToggle;
}
