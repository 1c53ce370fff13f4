/*
 * A screen for setting up a timed series of shots with a delay, an interval and a shot count, each
 * switched on by a check box. Each box's listener opens an input dialog when checked and clears
 * its display when unchecked. The start button either starts CameraService with the values read
 * back from the digit displays or, when that service already runs, restores the displays and stops
 * it. Between onStart and onStop a receiver listens for the service's broadcasts. The static
 * suppressCheckEvents flag is shared with the three check-box listeners to tell them when a change
 * should reset the screen.
 */
package com.ixtetro.camera;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.airadvancedset.TimeUtil;
import com.ixtetro.icontrol.IControlBaseActivity;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

//phone_camera,延时摄影界面
public class CameraSelectActivity extends IControlBaseActivity implements
		View.OnClickListener {
	/**
	 * leftButton closes the screen; startButton's background shows the stop or the idle shutter
	 * image, in the black or the white skin, depending on whether a run is active.
	 */
	private ImageButton leftButton, startButton;
	private final String tag= "CameraSelectActivity"; 
	private final int maxCount = 999;
	private final int minValue = 0;
	private final int maxSeconds = 59;
	private final String zeroHourText="00";
	private final String zeroCountText="000";
	
	
	/**
	 * Created anew in each onStart and unregistered in onStop, so it is registered only while the
	 * screen is started.
	 */
	private CameraSelectReceiver serviceReceiver;
	/**
	 * Hold hours*60+minutes as computed in onClick from the digit displays, so 01 and 30 give 90;
	 * resetViews passes them to TimeUtil to refill the hour and minute displays.
	 */
	int delaySeconds=0;
	int intervalSeconds=0;
	/**
	 * Shot count read from the three-digit display; 0 leaves the count box unchecked after a
	 * reset.
	 */
	int repeatCount=0;
	
	SkinStyle remoteStyle;
	private int textSize, textHeight;
	/**
	 * Static, so it is shared with the check-box listeners; a listener that sees it true while the
	 * service runs calls resetViews first. resetViews sets it true before unchecking a box and
	 * false before checking one, and the listeners set it true before opening a dialog.
	 */
	static boolean suppressCheckEvents= true;

 
	CheckBox delayCheckBox,intervalCheckBox,countCheckBox;
	TextView delayHourView,delayMinuteView,
			intervalHourView,intervalMinuteView,
			countView;
	/**
	 * JSON string from the launching intent, passed unchanged to CameraService, which parses it as
	 * a RemoteKey.
	 */
	private String cameraParams;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera_control);
		initView();
	}
    /**
     * Destroying the screen also stops the service, because resetViews ends with stopService.
     */
    protected void onDestroy() {
    	super.onDestroy();
    	resetViews();
    	
    }
	// 初始化控件，用于页面被销毁后的重绘
    final void resetViews(){
    	// Puts back the idle shutter image, refills the displays from the last values sent to the
    	// service, and checks each box only when its value is nonzero.
    	Logger.d(tag, "stopMyService");
    	if(remoteStyle == SkinStyle.black){
    		startButton.setBackgroundResource(R.drawable.shutter_unsel_black);
    	}else{
    		startButton.setBackgroundResource(R.drawable.shutter_unsel_white);
    	}
		
		Logger.d(tag, "stopMyService-----------delayed="+delaySeconds+
				";   interval="+intervalSeconds+
				";  count="+repeatCount);
		
		this.delayHourView.setText(TimeUtil.getInstance().splitMinutesToHoursMinutes(delaySeconds)[0]);
		this.delayMinuteView.setText(TimeUtil.getInstance().splitMinutesToHoursMinutes(delaySeconds)[1]);
		
		this.intervalHourView.setText(TimeUtil.getInstance().splitMinutesToHoursMinutes(intervalSeconds)[0]);
		this.intervalMinuteView.setText(TimeUtil.getInstance().splitMinutesToHoursMinutes(intervalSeconds)[1]);
		
		
		this.countView.setText(TimeUtil.getInstance().padThreeDigits(repeatCount));
		
		
		// The flag is set before each setChecked because setChecked runs the box's listener when
		// the state changes, and that listener reads the flag.
		if(delaySeconds == 0){
			 suppressCheckEvents= true;
			delayCheckBox.setChecked(false);
		}else{
			 suppressCheckEvents= false;
			delayCheckBox.setChecked(true);
		}
		if(intervalSeconds == 0 ){
			 suppressCheckEvents= true;
			intervalCheckBox.setChecked(false);
		}else{
			 suppressCheckEvents= false;
			intervalCheckBox.setChecked(true);
		}
		if(repeatCount == 0){
			 suppressCheckEvents= true;
			countCheckBox.setChecked(false);
		}else{
			 suppressCheckEvents= false;
			countCheckBox.setChecked(true);
		}
    	// Uses the same action and package that onClick uses to start the service.
    	Intent itent=new Intent("COM.IXTETRO.CAMERASERVICE").setPackage(getPackageName());
		stopService(itent);
    }
    
    /**
     * Scans the device's running services for the class name com.ixtetro.camera.CameraService; an
     * empty list returns false at once.
     */
    public final boolean isServiceRunning() {
    	boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager
				.getRunningServices(Integer.MAX_VALUE);
		if (!(serviceList.size()>0)) {
			return false;
		}
		for (int i=0; i<serviceList.size(); i++) {
			if (serviceList.get(i).service.getClassName().equals("com.ixtetro.camera.CameraService")==true) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}

	@Override
	protected final void initView() {
		// Extras read here: the camera JSON, the skin code (0 when absent) and the title text.
		Intent tempIntent = getIntent();
		cameraParams = tempIntent.getStringExtra("intent_params_camera_key");
		remoteStyle = SkinStyle.fromCode(tempIntent.getIntExtra("com.elnotra.broadcast.displayed_remote_style", 0));
		String displayremoteName = tempIntent.getStringExtra("com.elnotra.broadcast.displayed_remote_name");
		TextView txt_title = (TextView) findViewById(R.id.camera_txtview_title);
		txt_title.setText(displayremoteName);

		this.delayHourView = (TextView) findViewById(R.id.camera_control_delaye_hour);
		this.delayMinuteView = (TextView) findViewById(R.id.camera_control_delaye_minute);
		this.intervalHourView=(TextView) findViewById(R.id.camera_control_interval_hour);
		this.intervalMinuteView=(TextView) findViewById(R.id.camera_control_interval_minute);
		this.countView=(TextView) findViewById(R.id.camera_control_count_str);
		// The clock-style font goes on all five digit displays.
		Typeface fontFace = Typeface.createFromAsset(getAssets(),"fonts/Clockopia.ttf");
		if (fontFace != null) {
			delayHourView.setTypeface(fontFace);
			delayMinuteView.setTypeface(fontFace);
			intervalHourView.setTypeface(fontFace);
			intervalMinuteView.setTypeface(fontFace);
			countView.setTypeface(fontFace);
		}
		
		delayCheckBox=(CheckBox) findViewById(R.id.camera_control_delaye_ck);
		intervalCheckBox=(CheckBox) findViewById(R.id.camera_control_interval_ck);
		countCheckBox=(CheckBox) findViewById(R.id.camera_control_count_ck);
		delayCheckBox.setOnCheckedChangeListener(new DelayCheckedListener(this));
		intervalCheckBox.setOnCheckedChangeListener(new IntervalCheckedListener(this));
		countCheckBox.setOnCheckedChangeListener(new CountCheckedListener(this));
		
		startButton = (ImageButton) findViewById(R.id.camera_control_start);
		startButton.setOnClickListener(this);
		
		leftButton = (ImageButton) findViewById(R.id.camera_imgbtn_left);
		leftButton.setOnClickListener(this);
		
		
		// Only the black skin swaps backgrounds here; other skins keep the layout's backgrounds.
		if (remoteStyle == SkinStyle.black) {
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.camera_bg);
			ImageView showview = (ImageView) findViewById(R.id.camera_control_show_bg);
			layout.setBackgroundResource(R.drawable.img_remote_bg_black);
			showview.setBackgroundResource(R.drawable.dw_screen_bg_black);
			delayCheckBox.setBackgroundResource(R.drawable.btn_time_black);
			intervalCheckBox.setBackgroundResource(R.drawable.btn_interv_black);
			countCheckBox.setBackgroundResource(R.drawable.btn_count_black);
			startButton.setBackgroundResource(R.drawable.btn_camera_service_black);
		}
		textSize = Integer.parseInt(getString(R.integer.dialog_time_textsize));
		textHeight = Integer.parseInt(getString(R.integer.dialog_time_height));
		Logger.d(tag, "text_size="+textSize + ",----height="+textHeight);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.camera_imgbtn_left:
			finish();
			break;
		case R.id.camera_control_start:
			// At least one of delay or interval must be on; a count alone is refused with a toast.
			if(!delayCheckBox.isChecked()&&!intervalCheckBox.isChecked()){
				Toast.makeText(this,this.getString(R.string.camera_select_interval_time), Toast.LENGTH_SHORT).show();
			}else if (isServiceRunning() || !delayCheckBox.isChecked()&&!intervalCheckBox.isChecked()) {
				if (isServiceRunning())
					resetViews();
			} else {
				Logger.d(tag, "传值");
				if (remoteStyle == SkinStyle.black) {
	    			startButton.setBackgroundResource(R.drawable.shutter_stop_black);
	    		}else{
	    			startButton.setBackgroundResource(R.drawable.shutter_stop_white);
	    		}
				
				Intent serviceStart = new Intent("COM.IXTETRO.CAMERASERVICE").setPackage(getPackageName());
				// The displays hold only digits ("00" or "000" after unchecking), so parseInt
				// reads them directly; a delay of 01 and 30 gives delaySeconds 90, and an interval
				// of 00 and 05 gives intervalSeconds 5.
				int delayH=Integer.parseInt(delayHourView.getText().toString());
				int delayM=Integer.parseInt(delayMinuteView.getText().toString());
				int intervalH=Integer.parseInt(intervalHourView.getText().toString());
				int intervalM=Integer.parseInt(intervalMinuteView.getText().toString());
				repeatCount = Integer.parseInt(countView.getText().toString());
				this.delaySeconds=delayH*60+delayM;
				this.intervalSeconds=intervalH*60+intervalM;
				
				// These keys match the ones CameraService.onStart reads back.
				Bundle data = new Bundle();
				data.putInt("DELAYED", this.delaySeconds);
				data.putInt("INTERVAL", this.intervalSeconds);
				data.putInt("COUNT", this.repeatCount);
				data.putString("intent_params_camera_key",
						cameraParams);
				serviceStart.putExtras(data);
				startService(serviceStart);
			}
			break;
		}
	}
	
	protected void onRestart() {
		Logger.d(tag, "onRestart");
		
		super.onRestart();
	}
	protected void onResume() {
		Logger.d(tag, "onResume----isServiceExisted="+isServiceRunning());
		super.onResume();
	}
	protected void onStart() {
		Logger.d(tag, "onStart");
		super.onStart();
		// A fresh receiver on each start, paired with the unregister in onStop.
		serviceReceiver = new CameraSelectReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("CAMERA.SELECT.ACTIVITY_RECEIVER");
		filter.addAction("CAMERA.SELECT.ACTIVITY_CHECK_RECEIVER");
		registerReceiver(serviceReceiver, filter);
		
		 // Restores the shutter image when the screen comes back: idle when no service runs, stop
		 // otherwise.
		 if (!isServiceRunning()) {
			 startButton.setBackgroundResource(R.drawable.shutter_unsel_white);
				if (remoteStyle == SkinStyle.black) {
	    			startButton.setBackgroundResource(R.drawable.shutter_unsel_black);
	    		}else{
	    			startButton.setBackgroundResource(R.drawable.shutter_unsel_white);
	    		}
		 }else {
			 // The stop background follows the skin.
			 if (remoteStyle == SkinStyle.black) {
				 startButton.setBackgroundResource(R.drawable.shutter_stop_black);
			 }else{
				 startButton.setBackgroundResource(R.drawable.shutter_stop_white);
			 }
			 // CameraService registers its receiver for this action, so a running service receives
			 // this broadcast each time the screen starts.
			 Intent stateIntent = new Intent();
			 stateIntent.setAction("CAMERA.SELECT.ACTIVITY_START_RECEIVER");
			 sendBroadcast(stateIntent);
		 }
	}
	protected void onStop() {
		Logger.d(tag, "onstop");
		if (serviceReceiver != null) unregisterReceiver(serviceReceiver);
		super.onStop();
	}

}
