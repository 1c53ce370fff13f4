/*
 * Bitmap-load callback that turns each delivered bitmap into a BitmapDrawable and installs it on
 * the horizontal group's background view, choosing setBackgroundDrawable below Jelly Bean and
 * setBackground on newer platforms.
 */
package com.elnotra.view.remotelayout;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

import com.elnotra.util.BitmapCallback2;

final class HozImageCallback implements BitmapCallback2 {
	final KeyGroupHoz hoz;

	HozImageCallback(final KeyGroupHoz hoz) {
		this.hoz = hoz;
	}

	@Override
	public final void onBitmapLoaded(Bitmap b) {
		if (hoz.sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
			hoz.background.setBackgroundDrawable(new BitmapDrawable(hoz
					.getResources(), b));
		} else {
			hoz.background.setBackground(new BitmapDrawable(
					hoz.getResources(), b));
		}
	}
}
