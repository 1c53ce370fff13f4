/*
 * Broadcast receiver bound to one SendHelper. On the green-light action it switches the device
 * manager to control scope and resends the helper's pending infrared data, if there is any.
 */
package com.elnotra.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.DeviceScope;
import com.ixtetro.icontrol.util.Logger;

final class GreenLightReceiver extends BroadcastReceiver{

	final SendHelper sendHelper;

	GreenLightReceiver(SendHelper sendhelper) {
		sendHelper = sendhelper;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {

		// Putting the constant first keeps a null action from throwing; every other action is
		// ignored.
		if ("intent_action_green_light".equals(intent.getAction())) {

			Logger.v("SEDNHELPER", "initBraodcasetReceiver...............INTENT_ACTION_GREEN_LIGHT 设备连接上...设置发送模式");

			DeviceManager.getInstance().setDevMode(DeviceScope.control, false);
			
			if(sendHelper.pendingInfrareds != null){
				
				sendHelper.sendInfrareds(sendHelper.pendingInfrareds, false);
			}
		}
	}
}
