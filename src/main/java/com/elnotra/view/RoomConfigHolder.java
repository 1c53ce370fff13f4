/*
 * Caches one room-configuration row's widgets; settingLayout takes the taps, while settingButton
 * only changes its background on touch.
 */
package com.elnotra.view;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class RoomConfigHolder {

	public ImageView logoView;
	public TextView nameView;
	public TextView countView;
	public RelativeLayout settingLayout;
	public ImageButton settingButton;
	final RoomConfigListAdapter adapter;

	public RoomConfigHolder(RoomConfigListAdapter adapter) {
		this.adapter = adapter;
	}

}
