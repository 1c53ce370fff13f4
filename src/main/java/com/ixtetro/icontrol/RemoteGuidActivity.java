/*
 * Shows the remote-adding guide screen. On create it measures the screen and passes the size to
 * the shared ScreenAdapter, wires the add and login buttons, and starts two frame animations. If
 * RemoteStateManager has not loaded its states, a GuidLoadTask runs on a background thread. When
 * VariableManager is neither initialized nor needing a data-traffic notice, the add button starts
 * disabled and a GuidHandler gets a delayed message. A green-light receiver is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.ImageView;
import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.util.Logger;
import java.lang.reflect.Method;

public class RemoteGuidActivity extends Activity {

	final static String logTag = RemoteGuidActivity.class.getName();
	
	/**
	 * Set at the end of onCreate and cleared in onDestroy, so it is non-null only while this
	 * screen exists.
	 */
	public static Activity activeInstance;
	
	/**
	 * Becomes true in onDestroy and false again in onResume; onBackPressed reads it to decide
	 * whether to broadcast.
	 */
	boolean isExiting = false;
	
	protected ScreenAdapter screenAdapter;
	
	protected int screenWidth = 0; // 屏幕宽（像素)
	
	protected int screenHeight = 0; // 屏幕高（像素）
	
	private Handler guidHandler ;
	
	@Override
	public void onBackPressed(){

		// The exit broadcast is skipped once the activity is exiting, but finish runs in both
		// cases.
		if(!isExiting)
		{
			Intent intent = new Intent();
	 		intent.setAction("com.elnotra.broadcast.exit");
	 		Logger.info(logTag, "发出广播.....action=" + "com.elnotra.broadcast.exit");
	 		sendBroadcast(intent);
		}
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		
		setContentView(R.layout.activity_remote_guid);
		
		screenAdapter = ScreenAdapter.getInstance(getApplicationContext());
		// Both fields start at 0, so this first source is always tried. Each later fallback runs
		// only if the source before it left a zero dimension.
		if(screenWidth == 0 || screenHeight == 0)
		{
			DisplayMetrics metrics = new DisplayMetrics();   
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			screenWidth = metrics.widthPixels;
			screenHeight = metrics.heightPixels;						
		}
		
		if(screenWidth == 0 || screenHeight == 0)
        { 
        	DisplayMetrics dm = getResources().getDisplayMetrics();
        	screenWidth = dm.widthPixels;
    		screenHeight = dm.heightPixels;
        }
		
		// Fall back to Display.getRealMetrics via reflection
		if(screenWidth == 0 || screenHeight == 0)
		{
			try {
				Display display = getWindowManager().getDefaultDisplay();
				DisplayMetrics dm = new DisplayMetrics();
				// Any failure here is only printed. A zero size then still reaches setScreenSize
				// below.
				Class<?> c = Class.forName("android.view.Display");
				Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
				method.invoke(display, dm);
				screenWidth = dm.widthPixels;
				screenHeight = dm.heightPixels;
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}		
	
		Logger.debug(logTag, "初始化ScreanAdapter.....................");
		screenAdapter.setScreenSize(screenWidth, screenHeight);
		
		guidHandler = new GuidHandler(this);
		
		// This condition is checked again below to schedule the handler message.
		if(!VariableManager.getInstance().isNeedNoticeDataTraffic() && !VariableManager.getInstance().isInitialized())
		{
			findViewById(R.id.btn_remote_guid_add).setEnabled(false);
		}
		
		findViewById(R.id.btn_remote_guid_add).setOnClickListener(new AddButtonListener(this));
		
		findViewById(R.id.imgview_login).setOnClickListener(new LoginClickListener(this));
		
		ImageView imgWave = (ImageView) findViewById(R.id.imgview_wave);
		ImageView imgDev = (ImageView) findViewById(R.id.imgview_device);
		// The casts require the layout's image drawables to be AnimationDrawable instances;
		// otherwise a ClassCastException is thrown.
		AnimationDrawable aniWave = (AnimationDrawable) imgWave.getDrawable();
		AnimationDrawable aniDev = (AnimationDrawable) imgDev.getDrawable();
		
		aniWave.start();
		aniDev.start();
		
		activeInstance = this;
		
		RemoteStateManager rsm = RemoteStateManager.getInstance();
		if(!rsm.isStatesLoaded())
		{
			// onCreate starts the loader and returns without waiting for it.
			Thread guidLoader = new Thread( new GuidLoadTask(this));
			guidLoader.start();
		}
		
		
		if(!VariableManager.getInstance().isNeedNoticeDataTraffic() && !VariableManager.getInstance().isInitialized())
		{
			// Message 1111105 is delivered to GuidHandler after 1000 ms.
			guidHandler.sendMessageDelayed(guidHandler.obtainMessage(1111105), 1000);
		}
		
		greenLightReceiver = new GreenLightReceiver(this);
		IntentFilter lightFilter = new IntentFilter();
		lightFilter.addAction("intent_action_green_light");
		registerReceiver(greenLightReceiver, lightFilter);
	}
	
	private BroadcastReceiver greenLightReceiver;
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		
		activeInstance = null;
		isExiting = true;
		
		// The receiver is assigned only late in onCreate, so it may still be null here.
		if(greenLightReceiver != null)
		{
			unregisterReceiver(greenLightReceiver);					
		}
	}
	
	@Override public void onResume()
	{
		super.onResume();
		
		// The login icon is refreshed on every resume to match the auto-login flag.
		if(VariableManager.getInstance().isUserAutoLogin())
		{
			((ImageView)findViewById(R.id.imgview_login)).setImageResource(R.drawable.img_user_loged_icon);
		}
		else
		{
			((ImageView)findViewById(R.id.imgview_login)).setImageResource(R.drawable.img_user_login_1_icon);
		}
		
		isExiting = false;
	}
	
}
