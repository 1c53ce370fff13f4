/*
 * Touch handler for the two volume views. Pressing one dims it and starts a repeater thread with a
 * count of 30. Releasing or cancelling restores full opacity and zeroes both counts, which ends
 * any running repeater at its next check.
 */
package com.elnotra.ott;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ericaapps.remote.controlbj.R;

final class VolumeTouchListener3 implements View.OnTouchListener {
	final WifiRemoteControlFragment fragment;

	VolumeTouchListener3(final WifiRemoteControlFragment mm) {

		fragment = mm;

	}

	@Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
		final int action = motionEvent.getAction();
		final ImageView imageView = (ImageView) view;
		// The controller is created here before any repeater starts, because the repeaters call it
		// without a null check.
		if (fragment.controller == null) {
			fragment.controller = WifiRemoteControlFragment.createController();
		}
		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			WifiRemoteControlFragment.setImageAlphaCompat(imageView, 60);
			if (view.getId() == R.id.stb_yinliangjia) {
				// 30 repeats at 500 ms each limit one hold to about 15 seconds of vol_up messages.
				fragment.spacingY = 30;
				new Thread(new VolumeUpRepeater2(this)).start();
				return true;
			} else if (view.getId() == R.id.stb_yinliangjian) {
				fragment.spacingX = 30;
				new Thread(new VolumeDownRepeater2(this)).start();
				return true;
			}
			break;
		}
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP: {
			WifiRemoteControlFragment.setImageAlphaCompat(imageView, 255);
			fragment.spacingX = 0;
			fragment.spacingY = 0;
			break;
		}
		}
		// Release events and presses on other views return false, so they are not consumed here.
		return false;
	}
}
