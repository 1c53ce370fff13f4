/*
 * Sends one control command string to the current box on its own worker thread, so the send
 * happens off the UI thread.
 */
package com.elnotra.view;

import android.util.Log;

import com.elnotra.app.IControlApplication;

final class PlayCommandTask implements Runnable{

	final String command;
	final TuziVideoListAdapter owner;
	PlayCommandTask( TuziVideoListAdapter owner,String command){
		this.owner = owner;
		this.command = command;
	}
	
	@Override
	public final void run() {
		Log.e("播放控制", command);
		IControlApplication.getCurrentRemoteInfo().sendData(command);
		
	}
	
}
