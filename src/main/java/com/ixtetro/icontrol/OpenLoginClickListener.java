/*
 * Opens TiQiaLoginActivity_ from the account row; MoreActivityReceiver installs it for a user who
 * is not auto-logged-in and supplies the activity that starts the screen.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class OpenLoginClickListener extends ExclusiveOnClickListener {
	final MoreActivityReceiver receiver;
    
	OpenLoginClickListener(MoreActivityReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public final void onViewClick(View view) {
		receiver.activity.startActivity(new Intent(receiver.activity,
				TiQiaLoginActivity_.class));
	}
}
