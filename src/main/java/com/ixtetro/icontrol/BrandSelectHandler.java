/*
 * Message handler for BrandSelectActivity. what 10 redraws the brand list and what 1290 shows the
 * letter. Any other value is ignored, and so is every message once the activity is destroyed.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;

final class BrandSelectHandler extends Handler {
    final com.ixtetro.icontrol.BrandSelectActivity activity;

    BrandSelectHandler(BrandSelectActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
    	if (!activity.isDestroyed()) {
    		if(message.what == 10){
    			activity.displayBrands();
    		}else if(message.what == 1290) {
    			activity.showLetter();
    		} 
    	}
        
    }
}
