/*
 * Performs one step of a scene's air-conditioner sequence each time its alarm fires, and once
 * directly from the activity's startTimer. The scene id comes from the intent's data URI, and the
 * step index and remaining rounds are read from and written back to VariableManager under that id.
 * Each call sends one item, tells listeners through local broadcasts, and moves the index on;
 * after the last item of the last round it marks the scene stopped, rewinds the counters and
 * cancels its own alarm.
 */
package com.ixtetro.airadvancedset;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;

import com.elnotra.util.SendHelper;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AlarmReceiver extends BroadcastReceiver {
	
	private final String tag = "AlarmReceiver";
	
	private static  AlarmReceiver  instance;
	/**
	 * The activity calls onReceive on this shared instance for the first send; the system makes
	 * its own instances for alarm broadcasts.
	 */
	public static AlarmReceiver getInstance()
	{
		if(instance == null)
			instance = new AlarmReceiver();
		return instance;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		
		String remoteId = intent.getData().toString();
		// Remaining rounds; at 0 or less the call does nothing, so an alarm left after the
		// sequence ended sends nothing.
		int count = VariableManager.getInstance().getAirCountSubtractNumber(remoteId);

		Logger.e(tag,"启动了------------count="+count+"-----context="+context+",remoteId:"+remoteId);
		if(count>0){
		    SimpleDateFormat formatter = new SimpleDateFormat ("hh:mm:ss"); 
			Date curDate   =   new   Date();
			String   str   =   formatter.format(curDate);
		    
			List<AirSendItem> sendsStateList = VariableManager.getInstance().getAirSendsStateList(remoteId);
			if(sendsStateList.size() == 0) return;
			int count_sends = VariableManager.getInstance().getAirSendsCount(remoteId);
			// A stored index equal to the size marks a finished round, so the index wraps to 0 and
			// the next round starts at the first item.
			if(count_sends == sendsStateList.size())
			{
				 VariableManager.getInstance().setAirSendsCount(remoteId, 0);
				 count_sends = 0;
			}
			Logger.e(tag,"count_sends="+count_sends);
			AirSendItem stateItem = sendsStateList.get(count_sends);
			Logger.i(tag, "发送时间="+str);
			boolean sent = SendHelper.getInstance().sendAirState(stateItem.getRemote(), stateItem.getPower(), stateItem.getMode(), stateItem.getWind_amount(), stateItem.getTemp());
			if(sent)
			{
				Intent atyRefrashScreenIntent = new Intent();
				atyRefrashScreenIntent.setAction("action_air_remote_state_refrash_screen");
				atyRefrashScreenIntent.putExtra("REMOTE_ID", (stateItem.getRemote()==null)?"":stateItem.getRemote().getId());
				LocalBroadcastManager.getInstance(context).sendBroadcast(atyRefrashScreenIntent);
			}
			// Sent whether or not the send succeeded, so the activity's list moves on either way.
			Intent updateActionIntent = new Intent();
			updateActionIntent.setAction("UPDATE_ITEM_BG_ALARM");
			LocalBroadcastManager.getInstance(context).sendBroadcast(updateActionIntent);
			
			// Example with 3 items and 2 rounds: items 0, 1 and 2 are sent, the round count drops
			// to 1 and the index is stored as 3; the next call wraps to 0 and the second round
			// ends with the count at 0, after 6 sends.
			if(count_sends==sendsStateList.size()-1){
				count--;
				
				Logger.w(tag,"count减少一次-----------count="+count);
				
				if(count>0){
					Intent countAlarmIntent = new Intent();
					countAlarmIntent.setAction("AIR.ADVANCE.COUNT_ALARM");
					LocalBroadcastManager.getInstance(context).sendBroadcast(countAlarmIntent);
					VariableManager.getInstance().setAirCountSubtractNumber(remoteId, count);	
					// Storing the size rather than 0 lets the activity compute the last sent item
					// as size minus one until the next call wraps it.
					VariableManager.getInstance().setAirSendsCount(remoteId, sendsStateList.size());
				}
				else if(count==0){
					VariableManager.getInstance().setAirOperation(remoteId, false);
					// Rewinds the remaining rounds to the full count, matching stopTimer, so a
					// later start replays every round.
					VariableManager.getInstance().setAirCountSubtractNumber(remoteId, VariableManager.getInstance().getAirCountNumber(remoteId));
					VariableManager.getInstance().setAirSendsCount(remoteId, 0);
					Logger.e(tag,"停止了------------------------AlarmReceiver-------count="+count);
					
					Intent stopAlarmIntent=new Intent();
					stopAlarmIntent.setAction("AIR.ADVANCE.STOP_ALARM");
					LocalBroadcastManager.getInstance(context).sendBroadcast(stopAlarmIntent);
					Logger.d(tag,"停止系统计时-----");
					
					 // The same intent AIRAdvanceSetActivity.startTimer scheduled, else the cancel matches no alarm.
					 Intent  endIntent = new Intent(context, AlarmReceiver.class);
					 endIntent.setData(Uri.parse(remoteId));
					 PendingIntent sender = PendingIntent.getBroadcast(context, 1121, endIntent, 0);
					 AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
					 alarmManager.cancel(sender);
				}
			}else{
				count_sends++;
				Logger.e(tag,"count_sends加一次-----------count_sends="+count_sends);
				VariableManager.getInstance().setAirSendsCount(remoteId, count_sends);
			}
		}
	}
}
