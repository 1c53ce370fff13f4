/*
 * Maps an update-user result code to a message on ActivityUser's handler: 10000 sends 0x452, 40001
 * sends 0x451, and any other code sends 0x453.
 */
package com.ixtetro.icontrol;

import com.ixtetro.icontrol.net.UpdateUserListener;
import com.ixtetro.icontrol.util.Logger;

final class UserUpdateCallback implements UpdateUserListener {

	final ActivityUser user;
	UserUpdateCallback(ActivityUser user)
	{
		this.user = user;
	}
	
	@Override
	public final void onResult(int error_code) {
		Logger.verbose("ActivityUser","onUpdateUserDone..............error_code = "+error_code);
		if(error_code==10000){
			// obtainMessage returns a Message already targeted at this handler.
			user.handler.sendMessage(user.handler.obtainMessage(0x452));
		}else if(error_code==40001){
			user.handler.sendMessage(user.handler.obtainMessage(0x451));
		}else{
			user.handler.sendMessage(user.handler.obtainMessage(0x453));
		}
		
	}
}
