package com.ixtetro.icontrol;

import android.view.WindowManager;

import com.elnotra.view.Callback;
import com.elnotra.view.MyView;

/**
 * Refreshes the remote's power state on the fragment, then removes the overlay view from the
 * window manager.
 */
final class OverlayViewRemoveCallback implements Callback {

	final NormalIrRemoteFragment fragment;

	final MyView view;

	final WindowManager windowManager;

	OverlayViewRemoveCallback(NormalIrRemoteFragment fragment,
			WindowManager paramWindowManager, MyView paramMyView) {
		this.fragment = fragment;
		this.windowManager = paramWindowManager;
		this.view = paramMyView;
	}

	@Override
	public final void execute() {
		this.fragment.updateRemotePower();
		this.windowManager.removeView(this.view);
	}
}
