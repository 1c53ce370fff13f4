/*
 * Sends a command once per second for as long as the adapter's long-press flag stays set,
 * vibrating first when vibration is enabled. The adapter's onTouch clears the flag on finger up,
 * and the loop then ends after its current one-second sleep.
 */
package com.elnotra.view;

import android.util.Log;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.util.DeviceUtil;

final class RepeatCommandTask implements Runnable{

	final String command;
	final TuziVideoListAdapter owner;
	RepeatCommandTask(TuziVideoListAdapter owner,String command){
		this.owner = owner;
		this.command = command;
	}
	
	@Override
	public final void run() {
		while (owner.isLongPressing) {
			Log.e("long播放控制", command);
			VariableManager.getInstance();
			if (VariableManager.isVibratable()) {
				DeviceUtil.vibrate(owner.context);
			}
			IControlApplication.getCurrentRemoteInfo().sendData(
					command);
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}
	
}
