/*
 * Builds the animated Fn button on the info activity when a message arrives, starts its frame
 * animation and attaches the touch listener that pauses it. The handler is shared with that
 * listener, which reaches the activity's drawView and animation through it.
 */
package com.elnotra.standardremote;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ericaapps.remote.controlbj.R;

final class ConnectAnimationHandler extends Handler {

	final StandardRemoteInfoActivity activity;

	ConnectAnimationHandler(StandardRemoteInfoActivity standardremoteinfoactivity) {
		super();
		activity = standardremoteinfoactivity;
	}

	@Override
	public void handleMessage(Message message) {
		if (activity.firstDraw) {
			// Every draw pass posts this message again; only the first one adds the button, so
			// buttons do not stack.
			activity.firstDraw = false;
			// message.obj must be a RelativeLayout.LayoutParams, or this cast throws
			// ClassCastException.
			RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) message.obj;
			Button button = new Button(activity);
			button.setBackgroundResource(R.drawable.s_fn_anim);
			button.setLayoutParams(layoutparams);
			activity.drawLayout.addView(button);
			// The s_fn_anim background is kept on the activity as an AnimationDrawable so the
			// touch listener can stop and restart that same instance.
			activity.animation = (AnimationDrawable) button.getBackground();
			activity.animation.start();
			button.setOnTouchListener(new ConnectButtonTouchListener(this));
		}
	}
}
