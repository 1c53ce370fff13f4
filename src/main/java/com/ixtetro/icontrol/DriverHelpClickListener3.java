/*
 * On click, opens DriverHelpeActivity from the fragment and then dismisses the fragment's
 * noDeviceDialog, so that dialog must already be set on the fragment when this fires.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class DriverHelpClickListener3 extends ExclusiveOnClickListener {
	final NormalIrRemoteFragment fragment;

	DriverHelpClickListener3(NormalIrRemoteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onViewClick(View v) {
		
		Intent intent = new Intent(fragment.getActivity(), DriverHelpeActivity.class);
    	fragment.startActivity(intent);
    	fragment.noDeviceDialog.dismiss();
	}
}
