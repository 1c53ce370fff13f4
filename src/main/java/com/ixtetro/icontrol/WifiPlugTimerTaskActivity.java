/*
 * Opens a plug's timer-task screen. The plug is parsed from JSON in the intent, and its first
 * periodic task is picked or a new one is attached to its task list. The task-list fragment is
 * then added and RefreshTaskRunnable is posted to the handler. State lives in package-visible
 * fields for the listeners and runnables built with this activity.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.wifi.plug.PeriodicTask;
import com.ixtetro.wifi.plug.PlugTaskInfo;
import com.ixtetro.wifi.plug.WifiPlug;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 定时开关任务
 */
public class WifiPlugTimerTaskActivity extends IControlBaseActivity {

    static final String TAG = WifiPlugTimerTaskActivity.class.getName();
    /**
     * Created while the activity is constructed, so it posts to the main thread.
     */
    Handler handler = new Handler();
    WifiPlugTimerTaskFragment taskFragment;
    TimerTaskConfigFragment configFragment;

    WifiPlug wifiPlug;
    PeriodicTask periodicTask;
    /**
     * 24-hour hour:minute pattern, such as 07:30.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(TAG, "WifiPlugTimerTaskActivity......onCreate.....");
        setContentView(R.layout.activity_wifiplug_timer_task);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected final void initView() {
        findViewById(R.id.rlayout_left_btn).setOnClickListener(new TimerTaskConfigClickListener(this));

        // Only one task fragment is created and added per activity instance.
        if (taskFragment == null) {
            taskFragment = new WifiPlugTimerTaskFragment(this);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, taskFragment).commit();
        }

        String params = getIntent().getStringExtra("intent_params_wifi_plug");
        // A missing or empty extra leaves wifiPlug null.
        if (params != null && !params.equals("")) {
            wifiPlug = JSON.parseObject(params, WifiPlug.class);
        } else {
            wifiPlug = null;
        }
        if (wifiPlug != null && wifiPlug.getTask() != null) {
            if (wifiPlug.getTask().getPeriodicTasks() != null && wifiPlug.getTask().getPeriodicTasks().size() > 0) {
                periodicTask = wifiPlug.getTask().getPeriodicTasks().get(0);
            }
        }
        // With no existing task, a fresh PeriodicTask is added to the plug's list, creating the
        // PlugTaskInfo and the list if absent, so periodicTask ends up in wifiPlug's tasks.
        if (periodicTask == null) {
            periodicTask = new PeriodicTask();
            if (wifiPlug.getTask() == null) {
                wifiPlug.setTask(new PlugTaskInfo());
            }
            if (wifiPlug.getTask().getPeriodicTasks() == null) {
                wifiPlug.getTask().setPeriodicTasks(new ArrayList<PeriodicTask>());
            }
            wifiPlug.getTask().getPeriodicTasks().add(periodicTask);
        }
        // Posted rather than run, so the refresh happens on a later main-thread turn, after
        // onCreate has finished.
        handler.post(new RefreshTaskRunnable(this));
    }

}
