/*
 * Bitmap-load callback that wraps each delivered bitmap in a BitmapDrawable built with the camera
 * group's resources and sets it as its background view's drawable, using setBackgroundDrawable
 * before Jelly Bean, where setBackground does not exist.
 */
package com.elnotra.view.remotelayout;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

import com.elnotra.util.BitmapCallback2;

final class CameraImageCallback implements BitmapCallback2 {
	final KeyGroupCamera camera;

	CameraImageCallback(final KeyGroupCamera cv) {
		camera = cv;
	}

	@Override
	public final void onBitmapLoaded(Bitmap b) {
		if (camera.sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
			camera.background.setBackgroundDrawable(new BitmapDrawable(
					camera.getResources(), b));
		} else {
			camera.background.setBackground(new BitmapDrawable(
					camera.getResources(), b));
		}
	}
}
