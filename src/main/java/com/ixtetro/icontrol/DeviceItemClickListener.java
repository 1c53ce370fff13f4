/*
 * Records a tapped row of the device list: the position is stored in the activity's selectedIndex
 * and the adapter is told to select the same row, so both hold the same choice.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

import com.elnotra.view.DeviceAdapter;

final class DeviceItemClickListener implements AdapterView.OnItemClickListener {
	final MoreActivity activity;
	final DeviceAdapter adapter;

	DeviceItemClickListener(MoreActivity activity,
			DeviceAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.selectedIndex = position;
		adapter.selectItem(position);
	}
}
