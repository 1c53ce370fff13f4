/*
 * Owns one HomeReceiver bound to this instance and registers or unregisters it with the given
 * Context for close-system-dialogs broadcasts. The listener field is package-visible so the
 * receiver can read it.
 */
package com.elnotra.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class HomeWatcher {
	
    //开启一个广播，用于监听home keypress 
    private 	Context 		context;    
    private 	IntentFilter	filter;
    private 	HomeReceiver	receiver;
    HomeKeyListener				listener;

    public HomeWatcher(Context context) {
    	
        this.context = context;
        filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        receiver = new HomeReceiver(this);
    }  

    public final void register() {
    	
    	if( receiver != null ) {
            context.registerReceiver(receiver, filter);    		
    	}
    }

    public final void setListener(HomeKeyListener listener) {
    	
        this.listener = listener;   
    }
    
    /*
     * 取消注册广播   
     */  
    public final void unregister() {
    	
    	// Unregister must follow a matching register on the same Context. Android throws
    	// IllegalArgumentException for a receiver that is not registered.
    	if( receiver != null ) {   		
            context.unregisterReceiver(receiver);
    	}
    } 
}
