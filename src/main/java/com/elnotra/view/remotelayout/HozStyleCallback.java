/*
 * Bitmap-load callback that makes each loaded bitmap the horizontal group's background, as a
 * BitmapDrawable with the group's resources, through setBackgroundDrawable before Jelly Bean and
 * setBackground from Jelly Bean onward.
 */
package com.elnotra.view.remotelayout;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

import com.elnotra.util.BitmapCallback2;

final class HozStyleCallback implements BitmapCallback2 {
	final KeyGroupHoz hoz;

	HozStyleCallback(final KeyGroupHoz hoz) {
		this.hoz = hoz;
	}

	@Override
	public final void onBitmapLoaded(Bitmap b) {
		if (hoz.sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
			hoz.background.setBackgroundDrawable(new BitmapDrawable(hoz
					.getResources(), b));
		} else {
			hoz.background.setBackground(new BitmapDrawable(hoz
					.getResources(), b));
		}
	}
}
