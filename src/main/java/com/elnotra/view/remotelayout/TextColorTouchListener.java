/*
 * Touch listener that tints a TextView while it is pressed and restores a color on release or
 * cancel, choosing colors by the skin style. It returns false, so the touch still reaches the
 * view's own click handling.
 */
package com.elnotra.view.remotelayout;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.entity.remote.SkinStyle;

final class TextColorTouchListener implements View.OnTouchListener {
	final RemoteLayout remoteLayout;
	final SkinStyle colorMode;
	final TextView textView;

	TextColorTouchListener(RemoteLayout remoteLayout, SkinStyle colorMode, TextView textView) {
		this.remoteLayout = remoteLayout;
		this.colorMode = colorMode;
		this.textView = textView;
	}

	@Override
	public final boolean onTouch(View pView, MotionEvent pEvent) {
		// Only down, up and cancel change the color; move and all other actions leave it as it is.
		switch (pEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (colorMode == SkinStyle.black) {
					textView.setTextColor(remoteLayout.context.getResources().getColor(R.color.gray_3));
				} else {
					textView.setTextColor(remoteLayout.context.getResources().getColor(R.color.gray_3));
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// The release color depends on the skin: gray_5 on the black style, gray_7 on any
				// other style.
				if (colorMode == SkinStyle.black) {
					textView.setTextColor(remoteLayout.context.getResources().getColor(R.color.gray_5));
				} else {
					textView.setTextColor(remoteLayout.context.getResources().getColor(R.color.gray_7));
				}
				break;
		}
		return false;
	}
}
