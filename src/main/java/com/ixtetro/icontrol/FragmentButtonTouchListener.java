/*
 * Colours a button's text brilliant blue when a touch starts and light gray when it ends or is
 * cancelled, changing nothing while the fragment is not added.
 */
package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.ericaapps.remote.controlbj.R;

final class FragmentButtonTouchListener implements View.OnTouchListener {

	final NormalIrRemoteFragment fragment;

	final Button button;

	FragmentButtonTouchListener(NormalIrRemoteFragment fragment,
			Button button) {
		this.button = button;
		this.fragment = fragment;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {

		// isAdded guards getResources, which throws on a detached fragment.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (this.fragment.isAdded()) {
				this.button.setTextColor(fragment.getResources().getColor(
						R.color.brilliant_blue));
			}
		} else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
			if (this.fragment.isAdded()) {
				this.button.setTextColor(this.fragment.getResources()
						.getColor(R.color.lightgray_e9));
			}
		}
		// False keeps the event unconsumed, so the button's normal press and click handling still
		// runs; other actions such as moves leave the colour as it is.
		return false;
	}
}
