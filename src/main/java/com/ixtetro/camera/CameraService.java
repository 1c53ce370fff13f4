/*
 * A background service that runs a timed shooting session from the delay, interval and count sent
 * by CameraSelectActivity. onStart holds a partial CPU wake lock and parses the camera JSON into
 * remoteDevice. It then copies the settings into the remaining-value fields and starts a
 * DelayedTimeTask. sendCameraState broadcasts the state to the activity's receiver, and finishTask
 * stops the service. onDestroy releases the wake lock, unregisters the receiver and cancels any
 * task still held.
 */
package com.ixtetro.camera;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;

import com.alibaba.fastjson.JSON;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.util.Logger;

@SuppressLint("Wakelock")
public class CameraService extends Service {
	private final String tag="CameraService";
	private CameraStartReceiver selectReceiver;
	
	/**
	 * Settings as received; delaySeconds and intervalSeconds carry the hours*60+minutes value that
	 * the activity computed.
	 */
	int delaySeconds=0;
	int intervalSeconds=0;
	int countSetting=0;
	boolean circulation=false;
	
	//记录repeat count的执行状态
	int stepState=0;
	//记录剩余的拍摄张数
	int remainingCount=0;
	//剩余延时时间(分钟)
	public int remainingDelay=0;
	//剩余间隔时间(分钟)
	int remainingInterval=0;
	
	private final int initialCount=0;
	private final int requestCodeA = 1011;
	private final int requestCodeB = 1121;
	private DelayedTimeTask countdownTask;
	IntervalTimeTask intervalTask;
	//记录用户配置的参数
	RemoteKey remoteDevice;
	
	Handler handler = new CameraServiceHandler(this);
	
	// 把当前的延时、间隔、张数和结束标志广播给选择界面
	void sendCameraState(int delayed, int interval, int count, int over) {
		// The action matches the filter registered in CameraSelectActivity.onStart, so the state
		// arrives only while that screen is started.
		Intent stateIntent = new Intent();
		stateIntent.setAction("CAMERA.SELECT.ACTIVITY_RECEIVER");
		Bundle data = new Bundle();
		data.putInt("DELAYED", delayed);
		data.putInt("INTERVAL", interval);
		data.putInt("COUNT", count);
		data.putInt("OVER", over);
		stateIntent.putExtras(data);
		sendBroadcast(stateIntent);
	}
	
	// The shots of the count are used up: the final message reports the run as over.
	void finishRepeat() {
		stepState = 1;
	}

	// The interval task has ended (count used up or cancelled): the service is no longer needed.
	void finishTask() {
		// Cleared before stopSelf so that onDestroy does not cancel this task again.
		intervalTask = null;
		stopSelf();
	}

	/**
	 * No binding; the activity controls the service only with startService and stopService.
	 */
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	public void onDestroy() {
		Logger.d(tag, "onDestroy");
		super.onDestroy();
		Logger.d(tag, "stop_____sCpuWakeLock="+sCpuWakeLock);
		// Nulling the static lock after release lets the next onStart acquire a new one.
		if (sCpuWakeLock != null) {
			Logger.d(tag, "sCpuWakeLock !=null stop");
			sCpuWakeLock.release();
			sCpuWakeLock = null;
		}
		if(selectReceiver!=null){
			unregisterReceiver(selectReceiver);
		}
		if(countdownTask!=null){
			countdownTask.cancel(true);
			countdownTask=null;
		}
		if(intervalTask!=null){
			intervalTask.cancel(true);
			intervalTask=null;
		}
	}

	/**
	 * Static, so it outlives a single service instance; onStart acquires it only when it is null.
	 */
	private static PowerManager.WakeLock sCpuWakeLock;
	public void onStart(Intent intent, int startId) {
		if (sCpuWakeLock != null) {
			Logger.d(tag, "sCpuWakeLock !=null ");
		}else {
			PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
			// A partial wake lock keeps the CPU running with the screen off, so the timing tasks
			// continue.
			sCpuWakeLock = pm.newWakeLock(	PowerManager.PARTIAL_WAKE_LOCK, tag);		    
			sCpuWakeLock.acquire();
			Logger.d(tag, "sCpuWakeLock="+sCpuWakeLock);
			}
		// With a null intent or no extras, nothing is scheduled, but the wake lock has already
		// been acquired, so the service stops itself below when no task is running.
		if (intent!=null) {
			Bundle dataBundle = intent.getExtras();
			if (dataBundle!=null) {
				//注册停止服务的广播
				selectReceiver = new CameraStartReceiver(this);
				IntentFilter filter = new IntentFilter();
				filter.addAction("CAMERA.SELECT.ACTIVITY_START_RECEIVER");
				filter.addAction("intent_action_remote_deleted");
		        registerReceiver(selectReceiver, filter);
		        
		        String remoteJSONObject = dataBundle.getString("intent_params_camera_key");
		        // The same JSON string the activity received as intent_params_camera_key.
		        remoteDevice = JSON.parseObject(remoteJSONObject, RemoteKey.class);
				this.delaySeconds = dataBundle.getInt("DELAYED");
				this.intervalSeconds= dataBundle.getInt("INTERVAL");
				this.countSetting = dataBundle.getInt("COUNT");
				// The remaining values start equal to the settings, so COUNT 5 gives
				// remainingCount 5.
				this.remainingCount = this.countSetting;
				this.remainingDelay =this.delaySeconds;
				this.remainingInterval=this.intervalSeconds;
				
				// A count of 0, which an unchecked count box yields, sets circulation; any other
				// count clears it.
				if (this.countSetting == 0)
					circulation =true;
				else
					circulation = false;
				
				Logger.d(tag, "onStart------------------delayed_second="+delaySeconds+";interval_second="+
						intervalSeconds+";count="+countSetting+",circulation="+circulation);
				//处理游标时间的task
				this.countdownTask = new DelayedTimeTask(this);
				this.countdownTask.execute(1000);
				super.onStart(intent, startId);
			}
		}
		if (countdownTask == null && intervalTask == null) {
			stopSelf();
		}
	}

}
