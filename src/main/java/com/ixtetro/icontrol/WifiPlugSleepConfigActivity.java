/*
 * Edits a list of sleep-curve points (IrWaveData) for the current plug. onCreate reads the boolean
 * extra intent_param_cool to choose between the cached cooling and heating task lists, and copies
 * the chosen one into sleepTasks. initView binds an adapter to that same list and sets the empty
 * or non-empty layout through updateTaskList. showTimePicker opens a sheet with temperature, day,
 * hour and minute pickers, preset from an existing point or from defaults. It passes them to
 * SleepItemSaveClickListener. Results of saving are handled by SleepConfigResultHandler through
 * the public handler.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.entity.SheetContentDialog;
import com.elnotra.view.SleepTaskAdapter;
import com.elnotra.widget.PickerView;
import com.ixtetro.device.model.IrWaveData;
import com.ixtetro.icontrol.entity.remote.air.TemperatureMode;
import com.ixtetro.icontrol.util.IrStateConverter;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * wifi插座编辑睡眠的基础界面
 *
 */
public class WifiPlugSleepConfigActivity extends IControlBaseActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_wifi_plug_sleep_config);
		handler = new SleepConfigResultHandler(WifiPlugSleepConfigActivity.this);
		currentPlug = WifiPlugOperator.currentPlug;

		// Defaults to false when the extra is absent, which selects the heating list
		// (hotSleepTasks).
		coolMode = getIntent().getBooleanExtra("intent_param_cool", false);
		if (coolMode)
		{
			if (WifiPlugOperator.sleepTasks != null && WifiPlugOperator.sleepTasks.sleepBeans != null)
			{
				// addAll copies the element references into this activity's own list. Adding or
				// removing entries here leaves the cached list's membership unchanged.
				sleepTasks.addAll(WifiPlugOperator.sleepTasks.sleepBeans);
			}
		} else
		{
			if (WifiPlugOperator.hotSleepTasks != null && WifiPlugOperator.hotSleepTasks.sleepBeans != null)
			{
				sleepTasks.addAll(WifiPlugOperator.hotSleepTasks.sleepBeans);
			}
		}
		// Must run after sleepTasks is filled, because initView builds the adapter from it and
		// calls updateTaskList.
		initView();
		addSleepButton.setOnClickListener(new NewSleepItemClickListener(WifiPlugSleepConfigActivity.this));
		leftButton.setOnClickListener(new SleepConfigSaveClickListener(this));
		rightButton.setOnClickListener(new NewSleepItemButtonClickListener(WifiPlugSleepConfigActivity.this));
		taskList.setOnItemClickListener(new SleepItemSelectListener(WifiPlugSleepConfigActivity.this));
		saveButton.setOnClickListener(new SleepConfigSubmitClickListener(WifiPlugSleepConfigActivity.this));
	}

	public Handler handler;
	WifiPlug currentPlug;

	private RelativeLayout leftButton;
	private RelativeLayout rightButton;
	private TextView titleView;
	private ImageButton addButton;

	private Button addSleepButton;
	RelativeLayout loadingLayout;

	/**
	 * The adapter holds this same list. After changing it, call updateTaskList so the layouts and
	 * the adapter stay in step.
	 */
	List<IrWaveData> sleepTasks = new ArrayList<IrWaveData>();
	private SleepTaskAdapter taskAdapter;

	private ListView taskList;
	private RelativeLayout addTaskLayout;

	private RelativeLayout saveLayout;

	public boolean coolMode = false;

	static void goBack(WifiPlugSleepConfigActivity activity)
	{
		activity.superOnBackPressed();
	}

	/**
	 * A null data argument means a new point: the pickers start at the current time, 27 degrees
	 * and the first date entry.
	 */
	public final void showTimePicker(final IrWaveData data)
	{
		final SheetContentDialog dialog = new SheetContentDialog(this);
		View toplayout = LayoutInflater.from(WifiPlugSleepConfigActivity.this).inflate(R.layout.popup_wifiplug_sleep, null);
		List<String> temps = new ArrayList<String>();
		List<String> dates = new ArrayList<String>();
		List<String> hours = new ArrayList<String>();
		List<String> minutes = new ArrayList<String>();
		// Temperatures run from "16" to "30", 15 entries, so 31 is excluded.
		for (int i = 16; i < 31; i++)
		{
			temps.add(String.valueOf(i));
		}
		dates.add("今天");
		dates.add("明天");

		// Zero-padded, "00" to "23" and below "00" to "59". This lets the padded current hour and
		// minute be found with indexOf.
		for (int hour = 0; hour < 24; hour++)
		{
			StringBuffer hourBuffer = new StringBuffer();
			if (hour < 10)
			{
				hourBuffer.append("0");
			}
			hourBuffer.append(String.valueOf(hour));
			hours.add(hourBuffer.toString());
		}
		for (int minute = 0; minute < 60; minute++)
		{
			StringBuffer minuteBuffer = new StringBuffer();
			if (minute < 10)
			{
				minuteBuffer.append("0");
			}
			minuteBuffer.append(String.valueOf(minute));
			minutes.add(minuteBuffer.toString());
		}
		PickerView tempPicker = (PickerView) toplayout.findViewById(R.id.pickTemp);
		PickerView datePicker = (PickerView) toplayout.findViewById(R.id.pickDate);
		PickerView hourPicker = (PickerView) toplayout.findViewById(R.id.pickHour);
		PickerView minutePicker = (PickerView) toplayout.findViewById(R.id.pickMinute);
		tempPicker.setItems(temps);
		datePicker.setItems(dates);
		hourPicker.setItems(hours);
		minutePicker.setItems(minutes);
		Calendar calendar = Calendar.getInstance();
		// Timestamps are in seconds. Multiplying by 1000L gives milliseconds as a long, so large
		// values cannot overflow int arithmetic.
		if (data != null)
			calendar.setTimeInMillis(data.getTimestamp() * 1000L);
		StringBuffer hourBuffer = new StringBuffer();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		if (hour < 10)
			hourBuffer.append("0");
		hourBuffer.append(String.valueOf(hour));
		StringBuffer minuteBuffer = new StringBuffer();
		if (minute < 10)
			minuteBuffer.append("0");
		minuteBuffer.append(String.valueOf(minute));
		if (data != null)
		{
			new IrStateConverter();
			// Converts the air-state enum to degrees by its distance from T16 plus 16. For
			// example, a temp two places after T16 gives 18. A value outside 16–30 makes indexOf
			// return -1.
			int temp = IrStateConverter.parseAirState(data.getDesc()).getTemp().ordinal() - TemperatureMode.T16.ordinal() + 16;
			tempPicker.setCurrentIndex(temps.indexOf(String.valueOf(temp)));
			// Selects the second date entry when this point falls on a later day than the first
			// task. This reads sleepTasks.get(0), so the list must be non-empty whenever data is
			// non-null.
			long firstTime = WifiPlugSleepCurveActivity.toDays(sleepTasks.get(0).getTimestamp());
			long selectTime = WifiPlugSleepCurveActivity.toDays(data.getTimestamp());
			if (selectTime > firstTime)
			{
				datePicker.setCurrentIndex(1);
			} else
			{
				datePicker.setCurrentIndex(0);
			}
			hourPicker.setCurrentIndex(hours.indexOf(String.valueOf(hourBuffer)));
			minutePicker.setCurrentIndex(minutes.indexOf(String.valueOf(minuteBuffer)));
		} else
		{
			hourPicker.setCurrentIndex(hours.indexOf(String.valueOf(hourBuffer)));
			minutePicker.setCurrentIndex(minutes.indexOf(String.valueOf(minuteBuffer)));
			tempPicker.setCurrentIndex(temps.indexOf("27"));
			datePicker.setCurrentIndex(0);
		}
		TextView confirmView = (TextView) toplayout.findViewById(R.id.txtOk);
		TextView cancelView = (TextView) toplayout.findViewById(R.id.txtCancel);
		final TextView finalDateView = confirmView;
		cancelView.setOnClickListener(new DialogDismissListener(WifiPlugSleepConfigActivity.this, dialog));
		final PickerView finalDatePicker = datePicker;
		final PickerView finalHourPicker = hourPicker;
		final PickerView finalMinutePicker = minutePicker;
		final PickerView finalTempPicker = tempPicker;
		// The listener receives the dialog, the original item (null for a new one) and the four
		// pickers, and reads the chosen values when confirm is clicked.
		finalDateView.setOnClickListener(new SleepItemSaveClickListener(WifiPlugSleepConfigActivity.this, dialog, data, finalTempPicker,
				finalDatePicker, finalHourPicker, finalMinutePicker));
		dialog.setCustomView(toplayout);
		dialog.show();
	}

	private Button saveButton;

	/**
	 * Empty shows the add button and the add-task layout and hides save. Otherwise the add-task
	 * layout is hidden and save is shown. Either way the adapter is refreshed, so taskAdapter must
	 * already exist.
	 */
	public final void updateTaskList(List<IrWaveData> sleepTasks)
	{
		// The title-bar add button is only made visible on the empty path. This method never hides
		// it.
		if (sleepTasks == null || sleepTasks.size() == 0)
		{
			rightButton.setVisibility(View.VISIBLE);
			addTaskLayout.setVisibility(View.VISIBLE);
			saveLayout.setVisibility(View.GONE);
			taskAdapter.notifyDataSetChanged();
		} else
		{
			addTaskLayout.setVisibility(View.GONE);
			saveLayout.setVisibility(View.VISIBLE);
			taskAdapter.notifyDataSetChanged();

		}
	}

	@Override
	protected final void initView()
	{
		addSleepButton = (Button) findViewById(R.id.btn_add_sleep);
		leftButton = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
		rightButton = (RelativeLayout) findViewById(R.id.rlayout_right_btn);
		titleView = (TextView) findViewById(R.id.txtview_title);
		titleView.setText(getResources().getString(R.string.wifiplug_sleep_config));
		addButton = (ImageButton) findViewById(R.id.imgbtn_right);
		addButton.setBackgroundResource(R.drawable.wifiplug_add_button);
		addTaskLayout = (RelativeLayout) findViewById(R.id.rlayout_add_sleep_task);
		saveButton = (Button) findViewById(R.id.btn_sleep_save);
		saveLayout = (RelativeLayout) findViewById(R.id.rlayout_save_sleep);
		taskList = (ListView) findViewById(R.id.list_sleep_task);
		loadingLayout = (RelativeLayout) findViewById(R.id.rlayout_loading);
		// The loading layout starts hidden. Other code can show it later through the
		// package-visible field.
		loadingLayout.setVisibility(View.GONE);
		taskAdapter = new SleepTaskAdapter(WifiPlugSleepConfigActivity.this, sleepTasks);
		taskList.setAdapter(taskAdapter);
		// Run once so the initial layouts match whether the copied list is empty.
		updateTaskList(sleepTasks);
	}

	@Override
	protected void onDestroy()
	{
		// Only calls super: unlike the other sleep screen, this one never registers on EventBus.
		super.onDestroy();
	}

	// Lets the static helper reach the default back handling.
	private void superOnBackPressed()
	{
		super.onBackPressed();
	}

}
