/*
 * Treats a touch on the right-hand compound drawable of a TextView as a click, forwarding it to
 * the given OnClickListener without consuming the event.
 */
package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

final class DrawableRightClickListener implements View.OnTouchListener {

	final NormalIrRemoteFragment fragment;

	final View.OnClickListener clickListener;

	final TextView textView;

	DrawableRightClickListener(NormalIrRemoteFragment fragment,
			TextView textView,
			View.OnClickListener clickListener) {
		this.clickListener = clickListener;
		this.fragment = fragment;
		this.textView = textView;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// touch inside the right compound drawable counts as a click
		if (event.getX() > textView.getWidth()
				- textView.getTotalPaddingRight()
				&& event.getX() < textView.getWidth()
						- textView.getPaddingRight()) {
			// The strip lies between the content's right edge and the right padding: width 300,
			// total right padding 60 and padding 10 give x between 240 and 290; the action is not
			// checked, so every event in that strip calls onClick.
			clickListener.onClick(v);
		}
		return false;
	}
}
