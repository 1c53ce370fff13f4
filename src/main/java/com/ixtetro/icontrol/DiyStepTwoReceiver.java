/*
 * Turns broadcasts into actions on DiyStepTwoActivity. A foreground or background change becomes a
 * message with what 100 on callbackHandler. A red or yellow light broadcast ends listening and
 * closes the listening dialog.
 */
package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.ixtetro.icontrol.util.Logger;

final class DiyStepTwoReceiver extends BroadcastReceiver {

	final DiyStepTwoActivity activity;
	private DiyStepTwoReceiver(DiyStepTwoActivity activity)
	{
		this.activity = activity;
	}

	DiyStepTwoReceiver(DiyStepTwoActivity activity, byte unused)
	{
		this(activity);
	}

    @Override
	public final void onReceive(Context context, Intent intent) {
		  String action = intent.getAction();
          if (action.equals("intent_aciton_app_state_changed")) {
      		Logger.debug("DiyStepTwoActivity", "intent.getAction()==AppStateObserver.INTENT_ACTION_APP_STATE_CHANGED");
          	boolean foreground = intent.getBooleanExtra("ISFOREGROUND", false);
          	Message msg = new Message();
          	// 100: app state changed, arg1 is 1 when in foreground
          	msg.what = 100;
          	// A missing ISFOREGROUND extra defaults to false, so arg1 is 0.
          	msg.arg1 = foreground ? 1 : 0;
          	activity.callbackHandler.sendMessage(msg);
          }
          else if (action.equals("intent_action_red_light") || action.equals("intent_action_yellow_light")) {
				// Nothing happens unless the dialog exists and is showing, so a repeated light
				// broadcast does not end listening twice.
				if(activity.listeningDialog != null && activity.listeningDialog.isShowing()) {
					activity.endListening();
					activity.listeningDialog.dismiss();
				}
          }
	}
}
