package com.elnotra.standardremote;

import android.view.MotionEvent;
import android.view.View;

final class ConnectButtonTouchListener implements android.view.View.OnTouchListener {

	final ConnectAnimationHandler handler;

	ConnectButtonTouchListener(ConnectAnimationHandler connectanimationhandler) {
		handler = connectanimationhandler;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionevent) {
		// While the Fn button is held down the view shows the alternate keys and the animation
		// pauses.
		if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
			handler.activity.drawView.useAltKeys = true;
			handler.activity.drawView.invalidate();
			handler.activity.animation.stop();
		}
		// Restarting on cancel keeps the animation from staying
		// stopped when the touch is aborted.
		if (motionevent.getAction() == MotionEvent.ACTION_UP || motionevent.getAction() == MotionEvent.ACTION_CANCEL) {
			handler.activity.drawView.useAltKeys = false;
			handler.activity.drawView.invalidate();
			handler.activity.animation.start();
		}
		// Returning false leaves the button's normal click handling running.
		return false;
	}
}
