/*
 * Relays two broadcasts to the screen's handler, and only while the screen is not destroyed. A
 * state refresh for the matching remote becomes message what=1. A skin change becomes message
 * what=0, with the new style in arg1 and the changed remote's uuid in the data bundle. The screen
 * field must be assigned before any broadcast arrives.
 */
package com.elnotra.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.ixtetro.icontrol.util.Logger;

final class AirRemoteRefreshReceiver extends BroadcastReceiver{
	
	 AirRemoteScreen screen;
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		if(!screen.destroyed){
			// 收到空调遥控器的刷新屏幕广播
			if(intent.getAction().equals("action_air_remote_state_refrash_screen")){
				String remoteId = intent.getStringExtra("REMOTE_ID");
				// A missing REMOTE_ID, or one for another remote, is ignored, so only the screen
				// showing that remote refreshes.
				if(remoteId!=null && remoteId.equals(screen.remote.getId())){
					Logger.debug("AirRemoteScreen", "RefrashScreenBroadcastReceiver.................收到刷新空调屏幕广播");
					Message msg = new Message();
					msg.what = 1;
					screen.handler.sendMessage(msg);
				}
			}else if(intent.getAction().equals("action_remote_layout_skin_changed")){
				Message msg = new Message();
				msg.what = 0;
				// Falls back to style 1 when the extra is absent.
				msg.arg1 = intent.getIntExtra("action_param_new_sckstyle", 1);
				
				Bundle ddd = new Bundle();
				ddd.putString("action_param_sckstyle_changed_remote_uuid",intent.getStringExtra("action_param_sckstyle_changed_remote_uuid"));
				msg.setData(ddd);
				
				screen.handler.sendMessage(msg);
				
				
			}
		}
	}
	
}
