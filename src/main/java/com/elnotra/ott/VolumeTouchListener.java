/*
 * Press-and-hold volume control. A down on the volume up or down view sets the activity's state to
 * 30 and starts the matching repeater thread. Lifting or cancelling sets state to 0, which ends
 * the repeats.
 */
package com.elnotra.ott;

import android.view.MotionEvent;
import android.view.View;

import com.ericaapps.remote.controlbj.R;

final class VolumeTouchListener implements View.OnTouchListener {
	VolumeTouchListener(SnapShotActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motion) {
		final int action = motion.getAction();

		if (activity.screenCapture == null)
			activity.screenCapture = SnapShotActivity.createScreenCapture(); // 初始化

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			activity.state = 30;
			if (view.getId() == R.id.volume_up) {
				new Thread(new VolumeUpRepeater(this)).start();
				// Returning true for the volume views keeps them receiving the up event that stops
				// the repeater; other views return false.
				return true;
			}
			if (view.getId() == R.id.volume_down) {
				new Thread(new VolumeDownRepeater(this)).start();
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			activity.state = 0;
			break;
		}
		return false;
	}

	final SnapShotActivity activity;
}
