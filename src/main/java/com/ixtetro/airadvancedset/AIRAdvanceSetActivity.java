/*
 * Lets the user build a list of air-conditioner states for one scene and replay them on a timer,
 * with an optional repeat count and interval. initView wires the views and restores or resets the
 * per-scene list held in VariableManager. onStart registers a local receiver for the alarm
 * broadcasts and restores the count, interval and running display from stored values. startTimer
 * sends the first item at once and schedules a repeating alarm to AlarmReceiver, which walks the
 * list; stopTimer cancels that alarm and rewinds the counters. All stored state is keyed by
 * sceneId, and onDestroy keeps it while a sequence is running.
 */
package com.ixtetro.airadvancedset;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.VariableManager;
import com.elnotra.widget.RemoteWidgetUtil;
import com.ixtetro.icontrol.IControlBaseActivity;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.entity.remote.air.FanLevelMode;
import com.ixtetro.icontrol.entity.remote.air.FanMode;
import com.ixtetro.icontrol.entity.remote.air.PowerMode;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class AIRAdvanceSetActivity extends IControlBaseActivity {

	TextView intervalHour;
	TextView intervalMinute;
	TextView countText;
	CheckBox countCheck;
	CheckBox intervalCheck;
	ImageButton startButton;
	AirAdvanceListAdapter sendsAdapter;
	String sceneId;
	Boolean isBlack = false;
	Button addButton;

	
	private int textSize;
	private int dialogHeight;
	RelativeLayout showStateLayout;
    ImageView windModeImage;
    ImageView windAmountImage;
    ImageView windTempImage;
    TextView  windTempSymbol;
    LinearLayout spinnerLayout;


	String logTag = "AIRAdvanceSetActivity";
	private final int startValue = 5;
	private final int minuteMax = 59;
	private final int secondMax = 59;
	private final int countMax = 99;
	List<AirSendItem> sends;
	/**
	 * Cleared only while onStart ticks the checkboxes from stored state, then set back, so code
	 * reading it can tell a restore from a user tap.
	 */
	boolean updating = true;

	@Override
	protected final void initView() {
		Intent intent = getIntent();
		sceneId = intent.getStringExtra("intent_params_scene_id");
		// A missing extra falls back to code 0; only the black style switches the screen to the
		// dark backgrounds below.
		SkinStyle displayedRemoteStyle = SkinStyle.fromCode(intent.getIntExtra("com.elnotra.broadcast.displayed_remote_style", 0));
		if (displayedRemoteStyle == SkinStyle.black) {
			isBlack = true;
		}
		String remoteName = intent.getStringExtra("com.elnotra.broadcast.displayed_remote_name");
				
		textSize = Integer.parseInt(getString(R.integer.dialog_time_textsize));
	    dialogHeight = Integer.parseInt(getString(R.integer.dialog_time_height));

		TextView title = (TextView) findViewById(R.id.air_advanced_txtview_title);
		title.setText(remoteName);
		title.setSelected(true);
		//显示空调状态的layout
		showStateLayout=(RelativeLayout)findViewById(R.id.air_advanced_show_state);
		windModeImage = (ImageView)findViewById(R.id.air_advanced_wind_mode);
		windAmountImage = (ImageView)findViewById(R.id.air_advanced_wind_amount);
		windTempImage = (ImageView)findViewById(R.id.air_advanced_wind_temp);
		windTempSymbol = (TextView)findViewById(R.id.air_advanced_wind_temp_symbol);
		//空调设置的范围
		spinnerLayout = (LinearLayout)findViewById(R.id.air_advance_spinner);
		intervalHour = (TextView) findViewById(R.id.air_advanced_interval_hour);
		intervalMinute = (TextView) findViewById(R.id.air_advanced_interval_minute);
		countText = (TextView) findViewById(R.id.air_advanced_count);
		countCheck = (CheckBox) findViewById(R.id.air_advanced_count_ck);
		intervalCheck = (CheckBox) findViewById(R.id.air_advanced_interval_ck);
		ImageButton imgBtnLeft = (ImageButton) findViewById(R.id.air_advanced_imgbtn_left);
		ImageButton imgBtnRight = (ImageButton) findViewById(R.id.air_advanced_start);
		// The right button acts as start and stop; stopTimer and onStart swap its background
		// between the select and stop images.
		startButton = imgBtnRight;
		ListView sendsListView = (ListView) findViewById(R.id.air_advanced_sends_listview);

		countCheck.setOnCheckedChangeListener(new RepeatSwitchListener(this));
		intervalCheck.setOnCheckedChangeListener(new IntervalSwitchListener(this));
		imgBtnLeft.setOnClickListener(new FinishClickListener(this));
		{
			// A null or empty stored list for this scene starts the screen with a fresh empty
			// list.
			if (!(VariableManager.getInstance().getAirSendsStateList(sceneId) != null && VariableManager.getInstance().getAirSendsStateList(sceneId).size() > 0)) {
				sends = new ArrayList<AirSendItem>();
				sendsAdapter = new AirAdvanceListAdapter(getApplicationContext(), sends, sceneId);
			} else {
				sends = VariableManager.getInstance().getAirSendsStateList(sceneId);

				// The stored list is kept only if its first item's remote id equals this scene id;
				// otherwise every stored counter for the scene is zeroed, the list dropped and any
				// running alarm stopped.
				if (!sends.get(0).getRemote().getId().equals(sceneId)) {
					sends = new ArrayList<AirSendItem>();
					VariableManager.getInstance().setAirCountNumber(sceneId, 0);
					VariableManager.getInstance().setAirCountSubtractNumber(sceneId, 0);
					VariableManager.getInstance().setAirSendsCount(sceneId, 0);
					VariableManager.getInstance().setAirIntervalTime(sceneId, 0L);
					VariableManager.getInstance().setAirSendsStateList(sceneId, null);
					countCheck.setChecked(false);
					intervalCheck.setChecked(false);
					sendsAdapter = new AirAdvanceListAdapter(getApplicationContext(), sends, sceneId);
					if(VariableManager.getInstance().isAirOperation(sceneId)){
						stopTimer();
					}
				} else {
					sendsAdapter = new AirAdvanceListAdapter(getApplicationContext(), sends, sceneId);
				}
			}
			sendsListView.setAdapter(sendsAdapter);
			// The check keeps the overscroll call off older platform versions.
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				sendsListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
			}
			sendsListView.setOnItemClickListener(new SendItemClickListener(this));
		}
		if (isBlack) {
			RelativeLayout bg = (RelativeLayout) findViewById(R.id.air_advanced_bg);
			ImageView showbg=(ImageView)findViewById(R.id.air_advanced_show_bg);
			bg.setBackgroundResource(R.drawable.img_remote_bg_black);
			showbg.setBackgroundResource(R.drawable.dw_screen_bg_black);
			intervalCheck.setBackgroundResource(R.drawable.btn_interv_black);
			countCheck.setBackgroundResource(R.drawable.btn_count_black);
			imgBtnRight.setBackgroundResource(R.drawable.btn_camera_service_black);
		}
		imgBtnRight.setOnClickListener(new StartButtonClickListener(this));
	//设置空调的状态
		String[] power = new String[2];
		power[0] = getString(R.string.air_advance_on_str);
		power[1] = getString(R.string.air_advance_off_str);

		String[] mode = new String[5];
		mode[0] = getString(R.string.KeyType_auto);
		mode[1] = getString(R.string.AirConditionnerMode_mode_cold);
		mode[2] = getString(R.string.AirConditionnerMode_mode_warm);
		mode[3] = getString(R.string.AirConditionnerMode_mode_wind);
		mode[4] = getString(R.string.AirConditionnerMode_mode_drying);

		String[] wind_mount = new String[5];
		wind_mount[0] = getString(R.string.KeyType_auto);
		wind_mount[1] = getString(R.string.Amountwind_one);
		wind_mount[2] = getString(R.string.Amountwind_two);
		wind_mount[3] = getString(R.string.Amountwind_three);
		wind_mount[4] = getString(R.string.Amountwind_four);

		String[] temperatures = new String[15];
		temperatures[0] = "16℃";
		temperatures[1] = "17℃";
		temperatures[2] = "18℃";
		temperatures[3] = "19℃";
		temperatures[4] = "20℃";
		temperatures[5] = "21℃";
		temperatures[6] = "22℃";
		temperatures[7] = "23℃";
		temperatures[8] = "24℃";
		temperatures[9] = "25℃";
		temperatures[10] = "26℃";
		temperatures[11] = "27℃";
		temperatures[12] = "28℃";
		temperatures[13] = "29℃";
		temperatures[14] = "30℃";

		Spinner spinpowerStyle = (Spinner) findViewById(R.id.air_advanced_add_power);
		Spinner spinmodeStyle = (Spinner) findViewById(R.id.air_advanced_add_mode);
		Spinner spinwind_mountStyle = (Spinner) findViewById(R.id.air_advanced_add_windamount);
		Spinner spintempStyle = (Spinner) findViewById(R.id.air_advanced_add_temp);
		int selectedStyle = R.layout.air_advance_simple_spinner_item_white;
		if (isBlack) {
			selectedStyle = R.layout.air_advance_simple_spinner_item_black;
		}
		SpinnerTextAdapter powerAdapter = new SpinnerTextAdapter(getApplicationContext(), power);
		powerAdapter.setSelectedIndex(selectedStyle);
		SpinnerTextAdapter modeAdapter = new SpinnerTextAdapter(getApplicationContext(), mode);
		modeAdapter.setSelectedIndex(selectedStyle);
		SpinnerTextAdapter wind_mountAdapter = new SpinnerTextAdapter(getApplicationContext(), wind_mount);
		wind_mountAdapter.setSelectedIndex(selectedStyle);
		SpinnerTextAdapter tempAdapter = new SpinnerTextAdapter(getApplicationContext(), temperatures);
		tempAdapter.setSelectedIndex(selectedStyle);
	
		spinpowerStyle.setAdapter(powerAdapter);
		spinmodeStyle.setAdapter(modeAdapter);
		spinwind_mountStyle.setAdapter(wind_mountAdapter);
		spintempStyle.setAdapter(tempAdapter);
		
		// Defaults to index 1 (the cold label) and index 9, which is "25℃" in the temperature
		// array above.
		spinmodeStyle.setSelection(1);
		spintempStyle.setSelection(9);
		spinpowerStyle.setOnItemSelectedListener(new TopSpinnerStyleListener(this));
		
		// Only the mode listener is handed the temperature spinner.
		spinmodeStyle.setOnItemSelectedListener(new ModeSpinnerListener(this,spintempStyle));
		spinwind_mountStyle.setOnItemSelectedListener(new MidSpinnerStyleListener(this));
		spintempStyle.setOnItemSelectedListener(new BottomSpinnerStyleListener(this));
		
		addButton=(Button)findViewById(R.id.air_advanced_add_add);
		// The add listener receives all four spinners, so a new item is built from their current
		// selections.
		addButton.setOnClickListener(new AddSendItemClickListener(this, spinpowerStyle,spinmodeStyle,spinwind_mountStyle, spintempStyle));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.air_advanced_setting);
		initView();
	}

	private AlarmStateReceiver receiver;
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Nulling the field lets onStart tell that no receiver is still registered.
		if (receiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
			receiver = null;
		}

		// While a sequence runs, its stored state is kept so the alarm can go on and a later
		// onStart can restore the screen; otherwise the scene's state is cleared.
		if (!VariableManager.getInstance().isAirOperation(sceneId)) {
			VariableManager.getInstance().setAirCountNumber(sceneId, 0);
			VariableManager.getInstance().setAirSendsCount(sceneId, 0);
			VariableManager.getInstance().setAirCountSubtractNumber(sceneId, 0);
			VariableManager.getInstance().setAirIntervalTime(sceneId, 0L);
			VariableManager.getInstance().setAirSendsStateList(sceneId, null);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Unregisters any earlier receiver before making a new one, so the same actions are never
		// handled twice.
		if (receiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		}
		receiver = new AlarmStateReceiver(this, (byte) 0);
		IntentFilter intentFilter = new IntentFilter();
		// These are the actions AlarmReceiver broadcasts after a round ends, after the last round
		// and after each send.
		intentFilter.addAction("AIR.ADVANCE.COUNT_ALARM");
		intentFilter.addAction("AIR.ADVANCE.STOP_ALARM");
		intentFilter.addAction("UPDATE_ITEM_BG_ALARM");

		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
		// The checkbox shows the remaining rounds (the subtract number), not the total; no count,
		// like no interval below, marks the scene as not running.
		if (VariableManager.getInstance().getAirCountNumber(sceneId) > 0) {
			 updating = false;
			this.countCheck.setChecked(true);
			this.countText.setText(TimeUtil.getInstance().padThreeDigits(VariableManager.getInstance().getAirCountSubtractNumber(sceneId)));
			 updating = true;
		} else {
			VariableManager.getInstance().setAirOperation(sceneId, false);
		}

		if (VariableManager.getInstance().getAirIntervalTime(sceneId) > 0) {
			 updating = false;
			this.intervalCheck.setChecked(true);
			// Index 0 of the split is shown as hours and index 1 as minutes; the long interval is
			// cast to int first.
			String hours =TimeUtil.getInstance().splitMillisToHoursMinutes((int)VariableManager.getInstance().getAirIntervalTime(sceneId))[0];
			String minutes =TimeUtil.getInstance().splitMillisToHoursMinutes((int)VariableManager.getInstance().getAirIntervalTime(sceneId))[1];
			// hours, minutes and intervalMillis are only used for the log line below.
			String intervalMillis =VariableManager.getInstance().getAirIntervalTime(sceneId)+""; 
			Logger.d(logTag, "a="+hours+"----b="+minutes+"----c="+intervalMillis);
			this.intervalHour.setText(TimeUtil.getInstance().splitMillisToHoursMinutes((int)VariableManager.getInstance().getAirIntervalTime(sceneId))[0]);
			this.intervalMinute.setText(TimeUtil.getInstance().splitMillisToHoursMinutes((int)VariableManager.getInstance().getAirIntervalTime(sceneId))[1]);
			 updating = true;
		} else {
			VariableManager.getInstance().setAirOperation(sceneId, false);
		}

		// While sending is running, show the state of the last sent item
		if (VariableManager.getInstance().isAirOperation(sceneId)) {
			spinnerLayout.setVisibility(View.GONE);
			addButton.setVisibility(View.GONE);
			if(isBlack){
				this.startButton.setBackgroundResource(R.drawable.shutter_stop_black);	
			}else{
			 	this.startButton.setBackgroundResource(R.drawable.shutter_stop_white);	
			}
			showStateLayout.setVisibility(View.VISIBLE);
			// AlarmReceiver stores the index of the next item, or the list size after a round's
			// last item, so minus one is the item just sent; e.g. with 3 items after the first
			// send it holds 1, giving position 0.
			int position= VariableManager.getInstance().getAirSendsCount(sceneId)-1;
			// A stored count of 0 gives -1, and the state panel is then left without an item.
			if(position>=0){
				AirSendItem stateItem=VariableManager.getInstance().getAirSendsStateList(sceneId).get(position);
				// A power-off item hides every mode, fan and temperature indicator.
				if(stateItem.getPower()==PowerMode.POWER_OFF){
					windModeImage.setVisibility(View.GONE);
		    		windAmountImage.setVisibility(View.GONE);
					windTempImage.setVisibility(View.GONE);
					windTempSymbol.setVisibility(View.GONE);
					}else{
						windModeImage.setVisibility(View.VISIBLE);
			    		windAmountImage.setVisibility(View.VISIBLE);
						windTempImage.setVisibility(View.VISIBLE);
						windTempSymbol.setVisibility(View.VISIBLE);
						
				    	windModeImage.setImageResource(RemoteWidgetUtil.getModeIcon(stateItem.getMode().getValue()));
				    	if(stateItem.getWind_amount()==FanLevelMode.AUTO){
				    		windAmountImage.setImageResource(R.drawable.img_anim_wind_amount);
				    		// The cast needs the wind-amount resource to be an animation list;
				    		// start() runs its frames for the auto level.
				    		AnimationDrawable animationDrawable = (AnimationDrawable)windAmountImage.getDrawable();
				    		animationDrawable.start();
				    	}
				    	else{
				    		// AUTO is handled above with the animation, so only fixed levels reach
				    		// this lookup, offset by one.
				    		windAmountImage.setImageResource(RemoteWidgetUtil.getWindAmountIcon(stateItem.getWind_amount().getValue()+1));
				    	}
				    	// The temperature icon and symbol are shown only for modes other than
				    	// AUTO, DRY and WIND.
				    	if(stateItem.getMode()!=FanMode.AUTO&&stateItem.getMode()!=FanMode.DRY&&stateItem.getMode()!=FanMode.WIND){
				    		windTempImage.setVisibility(View.VISIBLE);
							windTempSymbol.setVisibility(View.VISIBLE);
				    		windTempImage.setImageResource(RemoteWidgetUtil.getTempIcon(stateItem.getTemp().getValue()));
				    	}
				    	else{
				    		windTempImage.setVisibility(View.GONE);
				    		windTempSymbol.setVisibility(View.GONE);
				    	}			    		
				}
			}
		}
	}
	
	@Override
	protected void onStop() {
	
		super.onStop();
	}
	
	
	/**
	 * Also called from initView when the stored list belongs to another remote, before any
	 * sequence starts on this screen.
	 */
	final void stopTimer() {
		Logger.d(logTag, "停止系统计时-----");
		showStateLayout.setVisibility(View.GONE);
		// The count box goes back to the full round count, matching the subtract number reset
		// below.
		this.countText.setText(TimeUtil.getInstance().padThreeDigits(VariableManager.getInstance().getAirCountNumber(sceneId)));
		
		if(isBlack){
			this.startButton.setBackgroundResource(R.drawable.shutter_selec_black);	
		}else{
		 	this.startButton.setBackgroundResource(R.drawable.shutter_selec_white);	
		}
		 // The same intent startTimer scheduled, else the cancel matches no alarm.
		 Intent intent = new Intent(this, AlarmReceiver.class);
		 intent.setData(Uri.parse(sceneId));
		 PendingIntent sender = PendingIntent.getBroadcast(this, 1121, intent, 0);
		 AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
		 alarmManager.cancel(sender);
		 VariableManager.getInstance().setAirOperation(sceneId, false);
		VariableManager.getInstance().setAirSendsCount(sceneId, 0);
		// Rewinding the remaining rounds to the full count means the next start replays every
		// round.
		VariableManager.getInstance().setAirCountSubtractNumber(sceneId, VariableManager.getInstance().getAirCountNumber(sceneId));
		// Invalidating the adapter makes the list redraw without the current-item marking.
		sendsAdapter.notifyDataSetInvalidated();
	}

	// Sends the first item right away and lets the alarm manager repeat the rest
	void startTimer(long interval) {
		Logger.d(logTag, "-----context=" + getApplicationContext());
		AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
		Intent intent = new Intent(this, AlarmReceiver.class);
		// The scene id as data URI gives each scene its own alarm, so cancelling one scene leaves
		// other scenes' alarms running.
		intent.setData(Uri.parse(sceneId));
		PendingIntent sender = PendingIntent.getBroadcast(this, 1121, intent, 0);
		Logger.i(logTag, "开启系统计时-calendar.getTimeInMillis()----timeInMillis=" + System.currentTimeMillis() + ",interval=" + interval);
		int countNumber = VariableManager.getInstance().getAirCountNumber(sceneId);
		// Total sends are rounds times items; with one item and one round the product is 1, so no
		// alarm is set and the direct call below makes the only send.
		if (countNumber * VariableManager.getInstance().getAirSendsStateList(sceneId).size() > 1) {
			// The first alarm fires one interval from now, because the first item is sent right
			// away below.
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval, interval, sender);
		}
		// Calls the singleton receiver directly with the same intent, so the first send runs now
		// on this thread.
		AlarmReceiver.getInstance().onReceive(getApplicationContext(), intent);
	}
	
}
