package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

/**
 * Click handler for the sending-interval row: shows the sending-interval dialog.
 */
final class SeniorSettingsClickListener extends ExclusiveOnClickListener {
	final MoreSeniorSettingsActivity activity;
	
	SeniorSettingsClickListener(MoreSeniorSettingsActivity activity) {
		this.activity = activity;
	}   
	
	@Override
	public final void onViewClick(View v) {
		MoreSeniorSettingsActivity.showSendingIntervalDialog(activity);
	}
}
