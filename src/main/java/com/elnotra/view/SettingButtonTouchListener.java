/*
 * Shows the pressed setting image while a finger is down on a row's setting area and restores it
 * on release or cancel.
 */
package com.elnotra.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.ericaapps.remote.controlbj.R;

final class SettingButtonTouchListener implements View.OnTouchListener {

	final RoomConfigListAdapter adapter;
	final ImageButton button;

	SettingButtonTouchListener(RoomConfigListAdapter adapter, ImageButton button) {
		this.adapter = adapter;
		this.button = button;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// 0, 1 and 3 are MotionEvent ACTION_DOWN, ACTION_UP and ACTION_CANCEL; returning false
		// leaves the event to the click listener.
		if (event.getAction() == 0)
			button.setBackgroundResource(R.drawable.img_setting_pressed);
		else if (event.getAction() == 1 || event.getAction() == 3)
			button.setBackgroundResource(R.drawable.img_setting);
		return false;
	}
}
