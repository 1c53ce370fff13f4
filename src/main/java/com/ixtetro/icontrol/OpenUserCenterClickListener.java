/*
 * Opens ActivityUser from the account row; MoreActivityReceiver installs it when the auto-login
 * flag is set and supplies the activity that starts the screen.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class OpenUserCenterClickListener extends ExclusiveOnClickListener {
	final MoreActivityReceiver receiver;
    
	OpenUserCenterClickListener(MoreActivityReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public final void onViewClick(View view) {
		receiver.activity.startActivity(new Intent(receiver.activity,
				ActivityUser.class));
	}
}
