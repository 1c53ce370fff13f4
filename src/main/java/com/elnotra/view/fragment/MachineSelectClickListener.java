/*
 * Opens the machine type selection activity when the search row of the plug description screen is
 * tapped, passing the boolean extra WIFI_DEVICE as true so the opened activity can read it.
 */
package com.elnotra.view.fragment;

import android.content.Intent;
import android.view.View;

import com.ixtetro.icontrol.MachineTypeSelectActivity;

final class MachineSelectClickListener implements View.OnClickListener {
	final com.elnotra.view.fragment.WifiPlugDescriptionFragment fragment;

	MachineSelectClickListener(com.elnotra.view.fragment.WifiPlugDescriptionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), MachineTypeSelectActivity.class);
		intent.putExtra("WIFI_DEVICE", true);
		fragment.startActivity(intent);
	}

}
