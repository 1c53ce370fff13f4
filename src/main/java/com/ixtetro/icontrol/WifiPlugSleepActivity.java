/*
 * Lists the sleep-curve tasks of the current plug and lets the user pick the air-conditioner
 * remote they apply to. onCreate picks a PlugController: MQTT when the plug reports isNet,
 * otherwise CoAP, both built with the logged-in user's token. Each onResume calls refreshTasks.
 * That call shows the spinner and then either re-posts the cached WifiPlugOperator.sleepTasks
 * through EventBus, starts WifiPlugSleepLoadTask on a worker thread, or shows the error state when
 * no controller exists. The result comes back as a SleepTaskResult in onEventMainThread, which
 * shows exactly one of the list, the add-task prompt, the spinner or the error layout.
 */
package com.ixtetro.icontrol;

import de.greenrobot.event.EventBus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.socket.SleepTaskResult;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.VariableManager;
import com.elnotra.view.SleepPlanAdapter;
import com.elnotra.util.ScreenAdapter;
import com.plug.control.PlugController;
import com.ixtetro.messaging.PlugCoapCommunicator;
import com.ixtetro.messaging.PlugMqttCommunicator;
import com.ixtetro.device.model.IrWaveData;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

import java.util.ArrayList;
import java.util.List;

/**
 * wifi插座设置睡眠的基础界面
 */
public class WifiPlugSleepActivity extends IControlBaseActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_socket_settimer);
		// Registered before onResume runs refreshTasks, whose cached-result post must find this
		// subscriber.
		EventBus.getDefault().register(this);
		// showRemotePicker reads remotes.size() without a null check, so this list is expected to
		// be non-null.
		remotes = RemoteStateManager.getInstance().getAirRemotes();
		if (getIntent().getExtras() != null)
			deviceToken = getIntent().getExtras().getString("devicetoken");
		currentPlug = WifiPlugOperator.currentPlug;
		if (currentPlug != null)
		{
			// isNet true uses the shared MQTT instance from getInstance. Otherwise a new CoAP
			// communicator is created for this activity. Both paths need a non-null user from
			// VariableManager.
			if (currentPlug.isNet())
			{
				taskLoader = PlugMqttCommunicator.getInstance(VariableManager.getInstance().getUserInfo().getToken(), currentPlug, this);
			} else
			{
				taskLoader = new PlugCoapCommunicator(VariableManager.getInstance().getUserInfo().getToken(), currentPlug, this);
			}

		}

		// When currentPlug is null, taskLoader stays null, and refreshTasks then goes straight to
		// the error layout.
		initView();
		leftButton.setOnClickListener(new WifiPlugSleepClickListener(this));
		rightButton.setOnClickListener(new WifiPlugSleepConfigListener(this));
		addTaskLayout.setOnClickListener(new WifiPlugSleepEditListener(this));
		taskList.setOnItemClickListener(new WifiPlugSleepItemClickListener(this));
		changeRemoteView.setOnClickListener(new WifiPlugSleepSaveListener(this));
		errorLayout.setOnClickListener(new WifiPlugSleepAddListener(this));
	}

	TextView addTaskView;

	private TextView sleepDescView;

	private RelativeLayout addTaskLayout;

	private RelativeLayout loadingLayout;
	PlugController taskLoader;
	String deviceToken;
	WifiPlug currentPlug;
	private RelativeLayout errorLayout;
	private RelativeLayout rightButton;
	List<Remote> remotes;
	TextView remoteNameView;
	private ImageView changeRemoteView;

	static void goBack(WifiPlugSleepActivity activity)
	{
		activity.superOnBackPressed();
	}

	/**
	 * Shows only the task list and hides the error, add-task and loading layouts.
	 */
	private void showTaskList()
	{
		taskList.setVisibility(View.VISIBLE);
		errorLayout.setVisibility(View.GONE);
		addTaskLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.GONE);
	}

	private void showError()
	{
		taskList.setVisibility(View.GONE);
		addTaskLayout.setVisibility(View.GONE);
		errorLayout.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
	}

	/**
	 * Runs on every onResume. A non-empty cached result is posted instead of reloading. When
	 * called on the main thread, as from onResume, EventBus invokes onEventMainThread before post
	 * returns, so the spinner is replaced immediately.
	 */
	public final void refreshTasks()
	{
		taskList.setVisibility(View.GONE);
		errorLayout.setVisibility(View.GONE);
		addTaskLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		if (WifiPlugOperator.sleepTasks != null && WifiPlugOperator.sleepTasks.sleepBeans != null
				&& WifiPlugOperator.sleepTasks.sleepBeans.size() != 0)
		{
			EventBus.getDefault().post(WifiPlugOperator.sleepTasks);
			return;
		}
		// Loads only when a controller exists. The task receives the activity, and the result is
		// expected back as a SleepTaskResult event.
		if (taskLoader != null)
		{
			new Thread(new WifiPlugSleepLoadTask(WifiPlugSleepActivity.this)).start();
		} else
		{
			showError();
		}
	}

	/**
	 * onEventMainThread adds at index 0 when this list is empty and otherwise replaces index 0, so
	 * it holds one group.
	 */
	List<List<IrWaveData>> taskGroups = new ArrayList<List<IrWaveData>>();
	private SleepPlanAdapter taskAdapter;
	/**
	 * -1 means no remote is selected. showRemotePicker resets it each time the sheet opens.
	 */
	int selectedIndex = -1;

	/**
	 * Builds a bottom sheet of air remotes. With none, it shows the no-remote layout and a single
	 * button for adding an air-conditioner remote. Otherwise it shows the list, an add button and
	 * a confirm button.
	 */
	public final void showRemotePicker()
	{
		SheetDialogBuilder builder = new SheetDialogBuilder(WifiPlugSleepActivity.this);
		selectedIndex = -1;
		View toplayout = LayoutInflater.from(WifiPlugSleepActivity.this).inflate(R.layout.popup_wifiplug_list_remote, null);
		builder.setContentView(toplayout);
		ListView airRemoteListView = (ListView) toplayout.findViewById(R.id.listview_airemote);
		RelativeLayout airRemoteListLayout = (RelativeLayout) toplayout.findViewById(R.id.rlayout_airemotelist);
		RelativeLayout noairRemoteLayout = (RelativeLayout) toplayout.findViewById(R.id.rlayout_no_airemote);
		if (remotes.size() == 0)
		{
			noairRemoteLayout.setVisibility(View.VISIBLE);
			airRemoteListLayout.setVisibility(View.GONE);
			builder.setPositiveButtonText("新增空调遥控器", new WifiPlugSleepDialogListener(WifiPlugSleepActivity.this));
		} else
		{
			noairRemoteLayout.setVisibility(View.GONE);
			airRemoteListLayout.setVisibility(View.VISIBLE);
			airRemoteListView.setAdapter(new AirRemoteListAdapter(WifiPlugSleepActivity.this));
			ViewGroup.LayoutParams params = airRemoteListLayout.getLayoutParams();
			// The list height is 60dp per row with two extra rows, capped at six rows. For
			// example, one remote gives 3*60dp = 180dp, and four or more give 6*60dp = 360dp.
			params.height = remotes.size() >= 4 ? ScreenAdapter.dpToPx(WifiPlugSleepActivity.this, 60) * 6 : ScreenAdapter
					.dpToPx(WifiPlugSleepActivity.this, 60) * (remotes.size() + 2);
			airRemoteListLayout.setLayoutParams(params);
			builder.setPositiveButtonText("新增遥控器", new AddAcForPlugListener(WifiPlugSleepActivity.this));
			builder.setNegativeButton(R.string.confirm, new WifiPlugSleepRemoteConfirmListener(WifiPlugSleepActivity.this));
		}
		builder.create();
		builder.show();

	}

	@Override
	protected final void initView()
	{
		taskList = (ListView) findViewById(R.id.list_sleep_task);
		leftButton = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
		rightButton = (RelativeLayout) findViewById(R.id.rlayout_right_btn);
		titleView = (TextView) findViewById(R.id.txtview_title);
		addButton = (ImageButton) findViewById(R.id.imgbtn_right);
		titleView.setText("睡眠曲线");
		addTaskView = (TextView) findViewById(R.id.txt_add_task);
		addTaskView.setText("添加睡眠曲线");
		((TextView) findViewById(R.id.textInfo1)).setText("睡眠曲线可设定几组时间及对应温度来智能控制空调状态，达到个人最佳体感");
		addButton.setBackgroundResource(R.drawable.wifiplug_add_button);
		descLayout = (LinearLayout) findViewById(R.id.llayout_desc);
		sleepDescView = (TextView) findViewById(R.id.txt_sleep_desc);
		addTaskLayout = (RelativeLayout) findViewById(R.id.rlayout_add_task);
		loadingLayout = (RelativeLayout) findViewById(R.id.rlayout_loading);
		errorLayout = (RelativeLayout) findViewById(R.id.rlayout_error_loading);
		remoteNameView = (TextView) findViewById(R.id.txtview_airremote_name);
		// The remote name is filled in only when the plug has a remote id. Otherwise the view
		// keeps its layout text.
		if (currentPlug != null && currentPlug.getRemote_id() != null)
		{
			String remote_name = RemoteUtils.getRemoteName(RemoteStateManager.getInstance().findRemoteInScenes(currentPlug.getRemote_id()));
			remoteNameView.setText(remote_name);
		}
		changeRemoteView = (ImageView) findViewById(R.id.imageview_change_airremote);

	}

	private RelativeLayout leftButton;

	private ListView taskList;

	private ImageButton addButton;
	private LinearLayout descLayout;

	private TextView titleView;

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * errCode 0 means success: an empty or null bean list shows the add-task prompt, and a
	 * non-empty one shows the list. A non-zero code falls back to the cached
	 * WifiPlugOperator.sleepTasks when its beans are non-null, even if empty, and otherwise shows
	 * the error layout.
	 */
	public void onEventMainThread(SleepTaskResult sleepTasks)
	{
		if (sleepTasks.errCode == 0)
		{

			if (sleepTasks.sleepBeans == null || sleepTasks.sleepBeans.size() == 0)
			{

				taskList.setVisibility(View.GONE);
				addTaskLayout.setVisibility(View.VISIBLE);
				loadingLayout.setVisibility(View.GONE);
				errorLayout.setVisibility(View.GONE);
			} else
			{
				showTaskList();
				if (taskGroups.size() == 0)
				{
					taskGroups.add(sleepTasks.sleepBeans);
				} else
				{
					taskGroups.set(0, sleepTasks.sleepBeans);
				}
				// A new adapter is created on each event, carrying the result's enable flag
				// together with the single task group.
				taskAdapter = new SleepPlanAdapter(WifiPlugSleepActivity.this, sleepTasks.enable, taskGroups);
				taskList.setAdapter(taskAdapter);

			}
		} else
		{
			// Failure path. It reuses the last cached result, so a failed refresh still shows
			// earlier data.
			if (WifiPlugOperator.sleepTasks != null && WifiPlugOperator.sleepTasks.sleepBeans != null)
			{
				showTaskList();
				if (taskGroups.size() == 0)
				{
					taskGroups.add(WifiPlugOperator.sleepTasks.sleepBeans);
				} else
				{
					taskGroups.set(0, WifiPlugOperator.sleepTasks.sleepBeans);
				}
				taskAdapter = new SleepPlanAdapter(WifiPlugSleepActivity.this, WifiPlugOperator.sleepTasks.enable, taskGroups);
				taskList.setAdapter(taskAdapter);
			} else
			{
				showError();
			}
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Reloads the tasks every time the screen returns to the foreground.
		refreshTasks();
	}

	// Lets the static helper reach the default back handling.
	private void superOnBackPressed()
	{
		super.onBackPressed();
	}

}
