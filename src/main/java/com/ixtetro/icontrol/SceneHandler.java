/*
 * Handles the scene activity's UI messages only while it is not destroyed. Any message first
 * closes a waiting dialog that is showing. Message 101 shows the rooms-synced toast, and 102
 * reveals the push button when the accessory is available.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.irda.IrDAManager;

final class SceneHandler extends Handler
{
	final SceneActivity activity;

	SceneHandler(SceneActivity activity)
	{
		super();
		this.activity = activity;
	}

	public final void handleMessage(Message message)
	{
		if (!activity.isDestroyed())
		{
			if (activity.waitingDialog != null && activity.waitingDialog.isShowing())
				activity.waitingDialog.dismiss();
			if (message.what == 101)
			{
				Toast.makeText(activity.getApplicationContext(), R.string.tcl_push_syn_rooms_done, Toast.LENGTH_SHORT).show();
			} else if (message.what == 102){

				// When the accessory is unavailable the button is left as it was; this branch
				// never hides it.
				if (IrDAManager.getInstance(activity.getApplicationContext()).isAccessoryAvailable())
				{
					activity.pushToTclButton.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
