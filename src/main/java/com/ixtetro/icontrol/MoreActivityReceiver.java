/*
 * Keeps MoreActivity's screen in step with broadcasts. A green-light action refreshes the shown
 * device name from the device manager. A login-success or logout action rebuilds the account row:
 * its warning icon, text and click target all switch on VariableManager's auto-login flag. A
 * logged-in user then opens ActivityUser, and a logged-out one opens the login screen.
 */
package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.dev.DeviceHelper;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.entity.User;
import com.ixtetro.icontrol.util.Logger;

final class MoreActivityReceiver extends BroadcastReceiver {
	final MoreActivity activity;

	MoreActivityReceiver(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("intent_action_green_light")) {

			Logger.e("MoreActivity", "onReceive..............."
					+ "INTENT_ACTION_GREEN_LIGHT" + "........"
					+ "mDevManager.getDeviceType() = "
					+ activity.deviceManager.getDeviceType());
			activity.usingDeviceText.setText(DeviceHelper
					.getDevTypeName(activity.deviceManager.getDeviceType()));
		} else if (intent.getAction().equals("com.elnotra.broadcast.login_success") 
				|| intent.getAction().equals("com.elnotra.broadcast.logout")) {
			// When myAccountLayout is null, login and logout broadcasts change nothing.
			if (activity.myAccountLayout != null) {
				if (VariableManager.getInstance().isUserAutoLogin()) {
					activity.myAccountLayout
							.findViewById(R.id.imgview_more_my_account_warning)
							.setVisibility(View.INVISIBLE);
					User user = VariableManager.getInstance().getUserInfo();
					activity.accountInfoText.setText(user.getNickName());
					// Both listeners get this receiver and reach the activity through its activity
					// field.
					activity.myAccountLayout
							.setOnClickListener(new OpenUserCenterClickListener(this));
				} else {
					activity.myAccountLayout
							.findViewById(R.id.imgview_more_my_account_warning)
							.setVisibility(View.VISIBLE);
					activity.accountInfoText
							.setText(R.string.layout_mote_account_not_login);
					activity.myAccountLayout
							.setOnClickListener(new OpenLoginClickListener(this));
				}
			}
		}
	}
}
