/*
 * Applies the slide runnable's current layout params to the floating tip image, and does nothing
 * once that view is null.
 */
package com.ixtetro.icontrol;

final class WindowLayoutUpdateRunnable implements Runnable {
	final WindowSlideRunnable runnable;

	WindowLayoutUpdateRunnable(WindowSlideRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public final void run() {
		if (runnable.activity.tipImageView != null) {
			runnable.activity.mWindowManager.updateViewLayout(runnable.activity.tipImageView, runnable.layoutParams);
		}
	}
}
