/*
 * Broadcast receiver built by HomeWatcher that inspects close-system-dialogs intents. When their
 * reason extra equals "homekey", it calls the listener currently set on its owning HomeWatcher.
 */
package com.elnotra.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixtetro.icontrol.util.Logger;

final class HomeReceiver extends BroadcastReceiver {

	final	HomeWatcher	owner;
	
	/**
	 * The extra name and the reason values compared against each broadcast, fixed in the
	 * constructor.
	 */
	final String reasonKey;
	final String globalActionsReason;
	final String recentAppsReason;
	final String homeKeyReason;
	
	HomeReceiver( HomeWatcher watcher ) {
		
		owner = watcher;
		
		reasonKey = "reason";
        globalActionsReason = "globalactions";
        recentAppsReason = "recentapps";
        homeKeyReason = "homekey";
	} 
	
	@Override   
	public final void onReceive(Context context, Intent intent) {        
		String action = intent.getAction();

        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            //android.intent.action.CLOSE_SYSTEM_DIALOGS
            String reason = intent.getStringExtra(reasonKey);

            if (reason != null) {
                Logger.i("HomeWatcher", "action:"+action+",reason:"+reason);

                // The listener is read from the owner on each broadcast, so setListener may be
                // called before or after register. Without a listener the broadcast is only
                // logged, and recent-apps or other reasons trigger nothing.
                if (owner.listener != null) {
                    if (reason.equals(homeKeyReason)) {
                        //短按Home键  
                    	owner.listener.onHomeKeyPressed();
                    }
                    else if (reason.equals(recentAppsReason)) {  
                        //最近任务键，不做处理
                    }
                }
            }
        }   
	}	
}
