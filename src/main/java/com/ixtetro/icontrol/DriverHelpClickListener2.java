/*
 * Click handler for the help button inside the no-device dialog: it opens DriverHelpeActivity. The
 * activity held by the NoDeviceDialogClickListener that built the dialog serves as both the
 * starter and the Intent context.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

final class DriverHelpClickListener2 extends com.elnotra.ExclusiveOnClickListener {
	final NoDeviceDialogClickListener noDeviceDialogClickListener;

	DriverHelpClickListener2(NoDeviceDialogClickListener noDeviceDialogClickListener) {
		this.noDeviceDialogClickListener = noDeviceDialogClickListener;
	}

	@Override
	public final void onViewClick(View view) {
		this.noDeviceDialogClickListener.activity.startActivity(new Intent(noDeviceDialogClickListener.activity, DriverHelpeActivity.class));
	}
}
