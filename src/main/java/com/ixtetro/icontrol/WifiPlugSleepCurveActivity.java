/*
 * Lets the user set a cooling and a heating sleep curve for the air conditioner driven through the
 * current Wi-Fi plug. onCreate wires the views and listeners, then either starts LoadSleepTask on
 * a new thread or posts the cached SleepTaskResult on the EventBus. onEventMainThread receives
 * each result, keeps it in WifiPlugOperator's static fields and shows the curve's first and last
 * times as HH:mm. showSleepCurveDialog seeds time pickers from those texts, and buildWaveList
 * turns a chosen start and end into timed IR commands, each encoded by createWaveData from the
 * remote state of the plug's remote.
 */
package com.ixtetro.icontrol;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.entity.SheetContentDialog;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.socket.SleepTaskResult;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.widget.PickerView;
import com.ixtetro.device.model.IrWaveData;
import com.ixtetro.icontrol.entity.remote.InfraredKey;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.air.AirState;
import com.ixtetro.icontrol.entity.remote.air.FanMode;
import com.ixtetro.icontrol.entity.remote.air.PowerMode;
import com.ixtetro.icontrol.entity.remote.air.TemperatureMode;
import com.ixtetro.icontrol.util.InfraredCodeBuilder;
import com.ixtetro.icontrol.util.IrStateConverter;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The lint suppression covers the SimpleDateFormat("HH:mm") built without an explicit Locale in
 * onEventMainThread.
 */
@SuppressLint("SimpleDateFormat")
public class WifiPlugSleepCurveActivity extends IControlBaseActivity {
	private TextView title;
	private ImageButton rightButton;
	private LinearLayout descLayout;
	private TextView sleepDesc;
	TextView airRemoteName;
	private ImageView changeAirRemoteImage;
	private RelativeLayout leftButtonLayout;
	private RelativeLayout rightButtonLayout;

	private RelativeLayout coolLayout;
	private RelativeLayout hotLayout;

	TextView coolStartText;
	TextView hotStartText;
	TextView coolEndText;
	TextView hotEndText;
	private ImageView editCoolTemp;
	private ImageView editHotTemp;
	ToggleButton coolPowerToggle;
	ToggleButton hotPowerToggle;

	/**
	 * Taken from WifiPlugOperator.currentPlug in onCreate before initView; createWaveData,
	 * initView and onEventMainThread dereference it, so it must be non-null.
	 */
	WifiPlug plug;
	/**
	 * Read from the "devicetoken" intent extra; stays null when the activity is started without
	 * extras.
	 */
	String deviceToken;
	/**
	 * Air-conditioner remotes from RemoteStateManager; an empty list makes the remote dialog show
	 * its empty layout instead of the list.
	 */
	List<Remote> airRemotes;
	
	Handler handler;
	
	/**
	 * Expects Unix time in seconds, not milliseconds, and returns whole days since the epoch by
	 * integer division; for example 172800 gives 2.
	 */
	public static long  toDays(long timestamp){
		return timestamp / 24 /60/60;
	}
	/**
	 * Builds one timed IR command: the plug remote's AirState is set to the given mode and
	 * temperature, encoded into the description, and the first matching infrared key supplies the
	 * wave and carrier frequency.
	 */
	private IrWaveData createWaveData(FanMode fanMode,TemperatureMode temperatureMode,int seconds){
		IrWaveData waveData = new IrWaveData();
		AirState as = RemoteStateManager.getInstance().getAirState(RemoteStateManager.getInstance().findRemoteInScenes(plug.getRemote_id()));
		as.setMode(fanMode);
		as.setTemp(temperatureMode);
		IrStateConverter converter = new IrStateConverter();
		waveData.setDesc(converter.encodeAirState(as));
		// Requests power-on codes using the state's current wind amount; only element 0 is read,
		// so this relies on the builder returning at least one key.
		List<InfraredKey> iks = InfraredCodeBuilder.getInstance(this).getAirStateInfrareds(
                RemoteStateManager.getInstance().findRemoteInScenes(plug.getRemote_id()), as, PowerMode.POWER_ON, as.getMode(), as.getWind_amount(), temperatureMode); 
		waveData.setWave(iks.get(0).getInfraredValues());
		waveData.setFreq(iks.get(0).getFreq());
		// The timestamp is whole seconds since the epoch, as derived from Date milliseconds in
		// buildWaveList.
		waveData.setTimestamp(seconds);
		return waveData;
	}
	
	/**
	 * Moves past-day entries forward by whole days so each lands on today's day index. Example:
	 * first entry on day 100, second on day 101, today day 103: the first gains 3×86400 s, the
	 * second 2×86400+1 s.
	 */
	public static List<IrWaveData> adjustTimestamps(List<IrWaveData> waveDatas){
		if(null != waveDatas && waveDatas.size()>0){
			long days_start = toDays(waveDatas.get(0).getTimestamp());
			for(IrWaveData wd : waveDatas){
				long days = toDays(wd.getTimestamp());
				// Today's day index is recomputed from the current clock for every entry.
				long days_now =   toDays((new Date()).getTime()/1000);  
				if(days < days_now){
					int days_diff = (int) (days_now - days);
					// Entries on a later day than the first entry get one extra second on top of
					// the day shift.
					if(days > days_start){
						wd.setTimestamp(wd.getTimestamp() + 24*60*60*days_diff + 1);
					}else{
						wd.setTimestamp(wd.getTimestamp() + 24*60*60*days_diff);
					}
				}
			}
		}else{
			// Null or empty input yields null rather than an empty list.
			return null;
		}
		return waveDatas;
	}
	/**
	 * Turns start and end Dates into a list of timed commands. Cooling gets two, three or five
	 * points depending on the span; every other mode gets a fixed three-point heating curve.
	 */
	public final List<IrWaveData> buildWaveList(FanMode mode, Date start, Date end) {
		List<IrWaveData> waveDatas;
		if(mode == FanMode.COOL){
			long startTime = start.getTime();
			long endTime = end.getTime();
			long span = endTime - startTime;
			waveDatas = new ArrayList<IrWaveData>();
			// An end at or before the start is taken to be on the next day: 23:00 to 06:00 gives
			// -17 h, plus 24 h makes a 7 h span.
			if(span <=0 ){
				endTime += 24*60*60*1000L;
				span = endTime - startTime;
			}
			// Spans under two hours hold 26 degrees at both ends.
			if(span < 2*60*60*1000){
				int startSeconds = (int) (startTime/1000);
				int endSeconds = (int)(endTime/1000);
				IrWaveData start_iwd = createWaveData(FanMode.COOL, TemperatureMode.T26, startSeconds);
				IrWaveData end_iwd = createWaveData(FanMode.COOL, TemperatureMode.T26, endSeconds);
				waveDatas.add(start_iwd);
				waveDatas.add(end_iwd);
				
			}else if(span >= 2*60*60*1000  && span < 4*60*60*1000 ){
				int startSeconds = (int) (startTime/1000);
				int startSeconds1 = (int) ((startTime + 60*60*1000)/1000);
				int startSeconds2 = (int)(endTime/1000);
				
				IrWaveData start_iwd = createWaveData(FanMode.COOL, TemperatureMode.T26, startSeconds);
				IrWaveData start_iwd1 = createWaveData(FanMode.COOL, TemperatureMode.T27, startSeconds1);
				IrWaveData end_iwd = createWaveData(FanMode.COOL, TemperatureMode.T26, startSeconds2);
				waveDatas.add(start_iwd);
				waveDatas.add(start_iwd1);
				waveDatas.add(end_iwd);
			}else if(span >= 4*60*60*1000 ){
				int startSeconds = (int) (startTime/1000);
				int startSeconds1 = (int) ((startTime + 60*60*1000)/1000);
				int startSeconds2 = (int) ((startTime + 60*60*2*1000)/1000);
				int startSeconds3 = (int) ((endTime - 60*60*1000)/1000);
				int startSeconds4 = (int)(endTime/1000);
				
				IrWaveData iwd0 = createWaveData(FanMode.COOL, TemperatureMode.T26, startSeconds);
				IrWaveData iwd1 = createWaveData(FanMode.COOL, TemperatureMode.T27, startSeconds1);
				IrWaveData iwd2 = createWaveData(FanMode.COOL, TemperatureMode.T28, startSeconds2);
				IrWaveData iwd3 = createWaveData(FanMode.COOL, TemperatureMode.T27, startSeconds3);
				IrWaveData iwd4 = createWaveData(FanMode.COOL, TemperatureMode.T26, startSeconds4);
				waveDatas.add(iwd0);
				waveDatas.add(iwd1);
				waveDatas.add(iwd2);
				waveDatas.add(iwd3);
				waveDatas.add(iwd4);
			}
		}else{
			long startTime = start.getTime();
			long endTime = end.getTime();
			long span = endTime - startTime;
			// Same next-day wrap as the cooling branch; span is not reused afterwards, so it is
			// not recomputed.
			if(span <=0 ){
				endTime += 24*60*60*1000L;
			}
			waveDatas = new ArrayList<IrWaveData>();
			int startSeconds = (int) (startTime/1000);
			int startSeconds1 = (int) ((startTime + 60*60*1000)/1000);
			int startSeconds2 = (int)(endTime/1000);
			
			// Heating: 22 at the start, 20 one hour later and 20 again at the end.
			IrWaveData start_iwd = createWaveData(FanMode.HOT, TemperatureMode.T22, startSeconds);
			IrWaveData start_iwd1 = createWaveData(FanMode.HOT, TemperatureMode.T20, startSeconds1);
			IrWaveData end_iwd = createWaveData(FanMode.HOT, TemperatureMode.T20, startSeconds2);
			waveDatas.add(start_iwd);
			waveDatas.add(start_iwd1);
			waveDatas.add(end_iwd);
			
		}
		return waveDatas;
	}
	
	/**
	 * Index of the remote chosen in the list dialog; -1 means none.
	 */
	int selectedIndex = -1;
	public final void showRemoteListDialog(){
		SheetDialogBuilder builder = new SheetDialogBuilder(this);
		// Reset on each opening so a choice from an earlier dialog does not carry over.
		selectedIndex = -1;
		View view = LayoutInflater.from(this).inflate(R.layout.popup_wifiplug_list_remote, null);
		builder.setContentView(view);
		ListView remoteListView = (ListView) view.findViewById(R.id.listview_airemote);
		RelativeLayout remoteListLayout = (RelativeLayout) view.findViewById(R.id.rlayout_airemotelist);
		RelativeLayout noRemoteLayout = (RelativeLayout) view.findViewById(R.id.rlayout_no_airemote);
		if (airRemotes.size() == 0) {//未添加空调遥控器
			noRemoteLayout.setVisibility(View.VISIBLE);
			remoteListLayout.setVisibility(View.GONE);
			builder.setPositiveButtonText("新增空调遥控器",new SleepCurveSelectMachineTypeListener(this));
		} else {
			noRemoteLayout.setVisibility(View.GONE);
			remoteListLayout.setVisibility(View.VISIBLE);
			remoteListView.setAdapter(new SleepCurveAdapter(this));
			
			ViewGroup.LayoutParams lp = remoteListLayout.getLayoutParams();
			// Each row is 60 dp and the layout is sized to the remote count plus one row, capped
			// at five rows: two remotes give 3×60 dp, four or more give 5×60 dp.
			if (airRemotes.size() >= 4) {
				lp.height = ScreenAdapter.dpToPx(this, 60)* 5;
			} else {
				lp.height = ScreenAdapter.dpToPx(this, 60) * (airRemotes.size() + 1);
			}
			remoteListLayout.setLayoutParams(lp);
			builder.setPositiveButtonText(getResources().getString(R.string.airremote_add_wifiplut),new SleepCurveSelectAcMachineTypeListener(this));
			builder.setNegativeButton(R.string.confirm,new SleepCurveRemoteSelectListener(this));
		}
		builder.create();
		builder.show();
	}
	/**
	 * A curve that could not be built: nothing was sent, so both toggles are enabled again and the
	 * failure is shown.
	 */
	final void curveNotBuilt() {
		coolPowerToggle.setEnabled(true);
		hotPowerToggle.setEnabled(true);
		Toast.makeText(this, "\u64CD\u4F5C\u5931\u8D25", Toast.LENGTH_SHORT).show();
	}
	public final void showSleepCurveDialog(final FanMode mode) {
		// Opens a dialog for editing one curve's start and end time; mode chooses the title and
		// which pair of texts seeds the pickers.
		final SheetContentDialog dialog = new SheetContentDialog(this);
		View view = LayoutInflater.from(this).inflate(R.layout.popup_wifiplug_sleepcurve, null);
		
		// Hours and minutes are zero-padded to two digits so indexOf can match the parts of the
		// HH:mm texts set in onEventMainThread.
		List<String> arrayHours = new ArrayList<String>();
		for(int i =0;i<24;i++){
			StringBuffer sb = new StringBuffer();
			if(i < 10) sb.append("0");
			sb.append(String.valueOf(i));
			arrayHours.add(sb.toString());
		}
		List<String> arrayMins = new ArrayList<String>();
		for(int i =0;i<60;i++){
			StringBuffer sb = new StringBuffer();
			if(i < 10) sb.append("0");
			sb.append(String.valueOf(i));
			arrayMins.add(sb.toString());
		}
		PickerView sleep_pick_hour = (PickerView) view.findViewById(R.id.sleep_pick_hour);
		PickerView sleep_pick_minute = (PickerView) view.findViewById(R.id.sleep_pick_minute);
		PickerView pickHour = (PickerView) view.findViewById(R.id.pickHour);
		PickerView pickMinute = (PickerView) view.findViewById(R.id.pickMinute);
		TextView dialogTitle = (TextView) view.findViewById(R.id.txtview_title);
		
		sleep_pick_hour.setItems(arrayHours);
		sleep_pick_minute.setItems(arrayMins);
		pickHour.setItems(arrayHours);
		pickMinute.setItems(arrayMins);
		
		if(mode == FanMode.COOL){
			dialogTitle.setText(getResources().getString(R.string.ixtetro_wifiplug_sleep_summer));
			String begin = (String) coolStartText.getText();
			// The seeded text must contain a colon and two-digit parts; indexOf returns -1 for a
			// value not in the list.
			sleep_pick_hour.setCurrentIndex(arrayHours.indexOf(begin.split(":")[0]));
			sleep_pick_minute.setCurrentIndex(arrayMins.indexOf(begin.split(":")[1]));
			String end = (String) coolEndText.getText();
			pickHour.setCurrentIndex(arrayHours.indexOf(end.split(":")[0]));
			pickMinute.setCurrentIndex(arrayMins.indexOf(end.split(":")[1]));
		}else{
			dialogTitle.setText(getResources().getString(R.string.ixtetro_wifiplug_sleep_winter));
			String begin = (String) hotStartText.getText();
			sleep_pick_hour.setCurrentIndex(arrayHours.indexOf(begin.split(":")[0]));
			sleep_pick_minute.setCurrentIndex(arrayMins.indexOf(begin.split(":")[1]));
			String end = (String) hotEndText.getText();
			pickHour.setCurrentIndex(arrayHours.indexOf(end.split(":")[0]));
			pickMinute.setCurrentIndex(arrayMins.indexOf(end.split(":")[1]));
		}
		
		// The view with id txtOk gets the confirm listener and detail_config gets the done
		// listener; both receive the dialog, all four pickers and the mode.
		TextView btnCancel = (TextView) view.findViewById(R.id.txtOk);
		TextView btnDetail = (TextView) view.findViewById(R.id.detail_config);
		btnDetail.setOnClickListener(new TimePickDoneListener(this, dialog,sleep_pick_hour,sleep_pick_minute,pickHour,pickMinute,mode));
		btnCancel.setOnClickListener(new TimePickConfirmListener(this, dialog,sleep_pick_hour,sleep_pick_minute,pickHour,pickMinute,mode));
		
		dialog.setCustomView(view);
		dialog.show();
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wifiplug_sleepcurve);
		handler = new Handler();
		// Registration comes before the post at the end of this method, so the cached result
		// reaches onEventMainThread.
		EventBus.getDefault().register(this);
		airRemotes = RemoteStateManager.getInstance().getAirRemotes();
		if(getIntent().getExtras() != null ){
			deviceToken = getIntent().getExtras().getString("devicetoken");
		}
		// Must be set before initView, which reads the plug's remote id.
		plug = WifiPlugOperator.currentPlug;
		initView();
		
		// Listeners are attached only after initView has looked up the views.
		leftButtonLayout.setOnClickListener(new SleepCurveSaveClickListener(this));
		changeAirRemoteImage.setOnClickListener(new SleepCurveRefreshClickListener(this));
		editCoolTemp.setOnClickListener(new SleepCurveCoolModeClickListener(this));
		editHotTemp.setOnClickListener(new SleepCurveHotModeClickListener(this));
		
		coolPowerToggle.setOnClickListener(new SleepCurveSwitchClickListener(this));
		hotPowerToggle.setOnClickListener(new SleepCurveClickListener(this));

		// load from the plug only when neither cooling nor heating tasks are cached
		if((WifiPlugOperator.sleepTasks == null || WifiPlugOperator.sleepTasks.sleepBeans == null || WifiPlugOperator.sleepTasks.sleepBeans.size()==0)
				&& (WifiPlugOperator.hotSleepTasks ==null || WifiPlugOperator.hotSleepTasks.sleepBeans==null || WifiPlugOperator.hotSleepTasks.sleepBeans.size()==0)){
			// Nothing cached for either mode, so the tasks are loaded off the main thread.
			new Thread(new LoadSleepTask(this)).start();
		}else{
			// At least one cached result is non-empty here, so the posted result is never null;
			// cooling tasks are preferred over heating ones.
			SleepTaskResult result = null;
			if(WifiPlugOperator.sleepTasks != null  && WifiPlugOperator.sleepTasks.sleepBeans!=null && WifiPlugOperator.sleepTasks.sleepBeans.size() > 0 ){
				result = WifiPlugOperator.sleepTasks ;
			}else{
				if(WifiPlugOperator.hotSleepTasks != null && WifiPlugOperator.hotSleepTasks.sleepBeans != null && WifiPlugOperator.hotSleepTasks.sleepBeans.size() > 0){
					result = WifiPlugOperator.hotSleepTasks;
				}
			}
			EventBus.getDefault().post(result);
		}
	}

	/**
	 * Shows a loaded curve: the first and last commands give the start and end times, and the mode
	 * decoded from the first command's description decides whether it is the cooling or heating
	 * curve. The other curve is then fetched from WifiPlugOperator and shown only when it has
	 * commands.
	 */
	public void onEventMainThread(SleepTaskResult result){
		// Results with a non-zero error code, or with no commands, leave the screen unchanged.
		if(result.errCode == 0 ){
			if(result.sleepBeans == null || result.sleepBeans.size()==0){
				return ;
			}else{
			IrWaveData begin_data = result.sleepBeans.get(0);
			IrWaveData end_data = result.sleepBeans.get(result.sleepBeans.size()-1);
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
			// Timestamps are in seconds and are multiplied by 1000 for Date; formatting uses the
			// default time zone.
			long begin_ts = begin_data.getTimestamp()*1000L;
			long end_ts = end_data.getTimestamp()*1000L;
			String begin_time = sdf.format(new Date(begin_ts));
			String end_time = sdf.format(new Date(end_ts));
			IrStateConverter irStateConverter = new IrStateConverter();
			AirState aState = irStateConverter.parseAirState(begin_data.getDesc());
			if( aState.getMode() == FanMode.COOL){
				WifiPlugOperator.sleepTasks = result;
				// The cooling result is handed to setSleepTask under the plug's token before the
				// heating curve is read back with loadSleepTask.
				WifiPlugOperator.getInstance(this).setSleepTask(plug.getToken(), result);
				coolStartText.setText(begin_time);
				coolEndText.setText(end_time);
				coolPowerToggle.setChecked(result.enable);
				
				SleepTaskResult htask = WifiPlugOperator.getInstance(this).loadSleepTask(plug.getToken());
				// The static field is overwritten even when htask is null, so stale heating data
				// is not kept.
				WifiPlugOperator.hotSleepTasks = htask;
				if(htask != null && WifiPlugOperator.hotSleepTasks != null && WifiPlugOperator.hotSleepTasks.sleepBeans != null && WifiPlugOperator.hotSleepTasks.sleepBeans.size() > 0 ){
					IrWaveData bstart_data = htask.sleepBeans.get(0);
					IrWaveData bend_data = htask.sleepBeans.get(htask.sleepBeans.size()-1);
					long bstart_ts = bstart_data.getTimestamp()*1000L;
					long bend_ts = bend_data.getTimestamp()*1000L;
					String bstart_time = sdf.format(new Date(bstart_ts));
					String bend_time = sdf.format(new Date(bend_ts));
					hotStartText.setText(bstart_time);
					hotEndText.setText(bend_time);
					hotPowerToggle.setChecked(htask.enable);
				}
			}else{
				WifiPlugOperator.hotSleepTasks = result;
				// The heating result is handed to uploadSleepTask, then the cooling curve is read
				// back with getSleepTask.
				WifiPlugOperator.getInstance(this).uploadSleepTask(plug.getToken(), result);
				hotStartText.setText(begin_time);
				hotEndText.setText(end_time);
				hotPowerToggle.setChecked(result.enable);
				
				SleepTaskResult stask = WifiPlugOperator.getInstance(this).getSleepTask(plug.getToken());
				WifiPlugOperator.sleepTasks = stask;
				if(stask != null && WifiPlugOperator.sleepTasks != null && WifiPlugOperator.sleepTasks.sleepBeans != null && WifiPlugOperator.sleepTasks.sleepBeans.size() > 0 ){
					IrWaveData sstart_data = stask.sleepBeans.get(0);
					IrWaveData send_data = stask.sleepBeans.get(stask.sleepBeans.size()-1);

					long sstart_ts = sstart_data.getTimestamp()*1000L;
					long send_ts = send_data.getTimestamp()*1000L;
					String sstart_time = sdf.format(new Date(sstart_ts));
					String send_time = sdf.format(new Date(send_ts));
					coolStartText.setText(sstart_time);
					coolEndText.setText(send_time);
					coolPowerToggle.setChecked(stask.enable);
				}
			}
		}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate so events stop reaching this destroyed activity.
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected final void initView() {
		this.leftButtonLayout = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
		this.rightButtonLayout = (RelativeLayout) findViewById(R.id.rlayout_right_btn);
		// The right title-bar button is hidden on this screen.
		this.rightButtonLayout.setVisibility(View.GONE);
		this.title = (TextView) findViewById(R.id.txtview_title);
		this.rightButton = (ImageButton) findViewById(R.id.imgbtn_right);
		this.title.setText(getResources().getString(R.string.wifiplug_sleep));
		this.rightButton.setBackgroundResource(R.drawable.wifiplug_add_button);
		this.descLayout = (LinearLayout) findViewById(R.id.llayout_desc);
		this.sleepDesc = (TextView) findViewById(R.id.txt_sleep_desc);
		this.airRemoteName = (TextView) findViewById(R.id.txtview_airremote_name);
		
		
		coolLayout = (RelativeLayout) findViewById(R.id.rlayout_sleep_cool);
		hotLayout = (RelativeLayout) findViewById(R.id.rlayout_sleep_hot);
		
		coolStartText = (TextView) findViewById(R.id.txtview_temp_start);
		hotStartText = (TextView) findViewById(R.id.txtview_temp_start_hot);
		coolEndText = (TextView) findViewById(R.id.txtview_temp_end);
		hotEndText = (TextView) findViewById(R.id.txtview_temp_end_hot);
		
		this.editCoolTemp = (ImageView) findViewById(R.id.imageview_edit_temp);
		this.editHotTemp = (ImageView) findViewById(R.id.imageview_edit_temp_hot);

		coolPowerToggle = (ToggleButton) findViewById(R.id.togglebtn_wifiplug_power);
		hotPowerToggle = (ToggleButton) findViewById(R.id.togglebtn_wifiplug_power_hot);

		// The remote name is shown only when the plug has a remote bound; otherwise the text keeps
		// its layout default.
		if(plug.getRemote_id() != null){
			String name = RemoteUtils.getRemoteName(RemoteStateManager.getInstance().findRemoteInScenes(plug.getRemote_id()));
			airRemoteName.setText(name);
		}
		changeAirRemoteImage = (ImageView) findViewById(R.id.imageview_change_airremote);
	}
}
