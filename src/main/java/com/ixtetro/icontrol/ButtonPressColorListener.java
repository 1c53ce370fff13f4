/*
 * Gives a button a pressed look by swapping its text colour: brilliant blue while a finger is
 * down, light gray once the touch ends or is cancelled.
 */
package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.ericaapps.remote.controlbj.R;

final class ButtonPressColorListener implements View.OnTouchListener {

	final NormalIrRemoteFragment fragment;

	final Button button;

	ButtonPressColorListener(NormalIrRemoteFragment fragment,
			Button button) {
		this.button = button;
		this.fragment = fragment;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {

		// ACTION_DOWN highlights the text; ACTION_UP and ACTION_CANCEL restore the normal colour.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			this.button.setTextColor(this.fragment.getResources().getColor(
					R.color.brilliant_blue));
		} else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
			this.button.setTextColor(this.fragment.getResources().getColor(
					R.color.lightgray_e9));
		}
		// Returning false leaves the event unconsumed, so the button's own press and click
		// handling still runs after the colour change.
		return false;
	}
}
