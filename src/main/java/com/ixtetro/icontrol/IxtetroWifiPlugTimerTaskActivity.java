/*
 * Shows the current Wi-Fi plug's timer tasks in a list and switches between four panels: loading,
 * list, empty "add task" and error. onCreate registers with EventBus, builds the views and shows
 * the loading panel. It then either starts a background load or posts the cached
 * WifiPlugOperator.timerTasks as a successful TimerTaskResult. Both paths end in
 * onEventMainThread, which picks the panel and refreshes the adapter. After a non-empty result,
 * this activity's list also becomes the shared WifiPlugOperator.timerTasks cache.
 */
package com.ixtetro.icontrol;

import de.greenrobot.event.EventBus;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.socket.TimerTaskAdapter;
import com.ixtetro.IJsonable;
import com.ixtetro.device.model.TimerTask2;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

import java.util.ArrayList;
import java.util.List;

public class IxtetroWifiPlugTimerTaskActivity extends IControlBaseActivity
{
	String plugId;

	RelativeLayout leftButton;
	RelativeLayout rightButton;
	RelativeLayout addTaskLayout;
	ImageView addTaskIcon;
	TextView descriptionView;

	WifiPlug wifiPlug;

	private RelativeLayout loadingLayout;
	private RelativeLayout errorLayout;
	private ListView taskList;

	/**
	 * The adapter wraps this exact list, so results are copied into it in place rather than
	 * replacing the reference.
	 */
	List<TimerTask2> taskItems = new ArrayList<TimerTask2>();
	TimerTaskAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Log.d("WifiPlugTaskActivity", "onCreate");
		// Registration must come before the post below, otherwise the cached result would have no
		// subscriber and the screen would stay on the loading panel.
		EventBus.getDefault().register(this);
		setContentView(R.layout.fragment_wifiplugtask);
		wifiPlug = WifiPlugOperator.currentPlug;
		initView();
		loadingLayout.setVisibility(View.VISIBLE);
		taskList.setVisibility(View.GONE);
		addTaskLayout.setVisibility(View.GONE);
		errorLayout.setVisibility(View.GONE);

		// A null or empty cache counts as "not loaded", so an empty task list is fetched again on
		// every visit.
		if (WifiPlugOperator.timerTasks == null || WifiPlugOperator.timerTasks.size() == 0)
			new Thread(new TimerTaskLoadRunnable(this)).start();
		else
		{
			// Code 0 marks success, so cached data goes through the same handler and panel logic
			// as freshly loaded data.
			TimerTaskResult result = new TimerTaskResult();
			result.code = 0;
			result.tasks = WifiPlugOperator.timerTasks;
			EventBus.getDefault().post(result);
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		Log.d("WifiPlugTaskActivity", "onDestroy");
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();

	}

	@Override
	protected final void initView()
	{
		descriptionView = (TextView) findViewById(R.id.txt_timerTask_description);
		leftButton = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
		rightButton = (RelativeLayout) findViewById(R.id.rlayout_right_btn);

		taskList = (ListView) findViewById(R.id.list_task);
		addTaskLayout = (RelativeLayout) findViewById(R.id.rlayout_add_task);
		addTaskIcon = (ImageView) findViewById(R.id.img_add_task);

		loadingLayout = (RelativeLayout) findViewById(R.id.rlayout_loading);
		errorLayout = (RelativeLayout) findViewById(R.id.rlayout_error_loading);

		// Built here so onEventMainThread can refresh it with notifyDataSetChanged after refilling
		// taskItems.
		adapter = new TimerTaskAdapter(IxtetroWifiPlugTimerTaskActivity.this, taskItems);

		taskList.setAdapter(adapter);

		leftButton.setOnClickListener(new TimerTaskActivityClickListener(IxtetroWifiPlugTimerTaskActivity.this));

		rightButton.setOnClickListener(new TimerTaskAddClickListener(IxtetroWifiPlugTimerTaskActivity.this));

		addTaskIcon.setOnClickListener(new TimerTaskConfigOpenListener(this));

	}

	/**
	 * Code 0 with one or more tasks shows the list, code 0 with null or no tasks shows the
	 * add-task panel, and any other code shows the error panel.
	 */
	public void onEventMainThread(TimerTaskResult result)
	{
		if (result.code == 0)
		{
			errorLayout.setVisibility(View.GONE);
			taskList.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.GONE);
			addTaskLayout.setVisibility(View.GONE);
			if (result.tasks != null && result.tasks.size() != 0)
			{

				taskList.setVisibility(View.VISIBLE);

				taskItems.clear();
				taskItems.addAll(result.tasks);

				// From here the cache and this activity's list are the same object, so later
				// changes to taskItems are seen through WifiPlugOperator.timerTasks.
				WifiPlugOperator.timerTasks = taskItems;
				WifiPlugOperator.getInstance(IxtetroWifiPlugTimerTaskActivity.this).setTimerTask(wifiPlug.getToken(),result);
				adapter.notifyDataSetChanged();

			}
			else
			{
				errorLayout.setVisibility(View.GONE);
				taskList.setVisibility(View.GONE);
				loadingLayout.setVisibility(View.GONE);
				addTaskLayout.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			loadingLayout.setVisibility(View.GONE);
			taskList.setVisibility(View.GONE);
			addTaskLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Event object carried on EventBus between the loader and the screen; tasks may be null.
	 */
	public static class TimerTaskResult implements IJsonable
	{
		int code;
		List<TimerTask2> tasks;
	}
}
