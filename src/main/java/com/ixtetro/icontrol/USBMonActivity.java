/*
 * Has no UI: on create it broadcasts the USB-inserted action and finishes right away, logging in
 * onCreate and onDestroy.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixtetro.icontrol.util.Logger;

public class USBMonActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.debug("USBMonActivity", "USBMonActivity...........onCreate........");
		Logger.debug("USBMonActivity", "USBMonActivity..........onCreate.............发送usb插入广播");
		// The broadcast is sent before finish, so it goes out even though the activity never shows
		// anything.
		sendBroadcast(new Intent("com.elnotra.netservice.intent.action.usb_inserted"));
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.debug("USBMonActivity", "USBMonActivity...........onDestroy........");
	}

}
