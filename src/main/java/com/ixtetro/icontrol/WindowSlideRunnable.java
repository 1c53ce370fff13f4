/*
 * Slides the floating tip image horizontally in ten steps, changing the shared layout params and
 * posting a layout update to the UI handler each time, with a 20 ms sleep between steps.
 */
package com.ixtetro.icontrol;

import android.graphics.Bitmap;
import android.view.WindowManager;

import com.elnotra.util.ScreenAdapter;

final class WindowSlideRunnable implements Runnable {
	final BaseRemoteActivity activity;
	final WindowManager.LayoutParams layoutParams;
	final Bitmap bitmap;

	WindowSlideRunnable(BaseRemoteActivity activity, WindowManager.LayoutParams layoutParams, Bitmap bitmap) {
		this.activity = activity;
		this.layoutParams = layoutParams;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() {
		for (int i = 0; i < 10; ++i) {

			// x moves from 0 to the full span in ninths; with screen width 1080 and bitmap width
			// 200 the span is 920, so step 3 gives 306.
			layoutParams.x = (ScreenAdapter.screenWidth - (bitmap.getWidth() * 4 / 5)) * i / 9;
			activity.uiHandler.post(new WindowLayoutUpdateRunnable(this));
			try {
				Thread.sleep(20L);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
