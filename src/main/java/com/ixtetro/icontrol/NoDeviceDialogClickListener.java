/*
 * Each click builds and shows a new notice dialog saying no device is present. The dialog's help
 * button opens the driver help screen through DriverHelpClickListener2. Its positive button closes
 * the dialog through DismissClickListener2. Both helpers receive this listener so they can reach
 * its activity.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.entity.DialogBuilder;
import com.ixtetro.icontrol.entity.remote.SkinStyle;

final class NoDeviceDialogClickListener extends com.elnotra.ExclusiveOnClickListener {
	final IControlBaseActivity activity;
	NoDeviceDialogClickListener(IControlBaseActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public final void onViewClick(View view) {
		SkinStyle skin = SkinStyle.black;
		DialogBuilder builder = new DialogBuilder(activity);
		builder.setTitle(R.string.remote_using_no_device_notice);
		View contentView = activity.getLayoutInflater().inflate(R.layout.dialog_no_device_notice, null);
		contentView.findViewById(R.id.btn_build_in_device_help).setOnClickListener(new DriverHelpClickListener2(this));

		builder.setContentView(contentView);
		builder.setPositiveButton(R.string.public_notice_i_know, new DismissClickListener2(this));
		builder.create().show();
	}

}
