package com.ixtetro.icontrol;

import android.view.WindowManager;

import com.elnotra.view.Callback;
import com.elnotra.view.MyView;

/**
 * Back on the relayout panel: restores the key positions (cancelRelayout), then removes the panel
 * from the window manager.
 */
final class OverlayViewRemoveCallback implements Callback {

	final NormalIrRemoteFragment fragment;

	final MyView view;

	final WindowManager windowManager;

	OverlayViewRemoveCallback(NormalIrRemoteFragment fragment,
			WindowManager windowManager, MyView view) {
		this.fragment = fragment;
		this.windowManager = windowManager;
		this.view = view;
	}

	@Override
	public final void execute() {
		NormalIrRemoteFragment.cancelRelayout(this.fragment);
		this.windowManager.removeView(this.view);
	}
}
