package com.ixtetro.icontrol;

import android.view.View;
import android.view.WindowManager;

import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.view.MyView;

/**
 * Overlay close button: tells the fragment the overlay closed, then removes the view from the
 * window.
 */
final class OverlayDismissClickListener extends ExclusiveOnClickListener {

	final NormalIrRemoteFragment fragment;

	final MyView view;

	final WindowManager windowManager;

	OverlayDismissClickListener(NormalIrRemoteFragment fragment2,
			final WindowManager paramWindowManager, final MyView paramMyView) {
		this.fragment = fragment2;
		this.windowManager = paramWindowManager;
		this.view = paramMyView;
	}

	@Override
	public final void onViewClick(View v) {
		fragment.onOverlayClosed();
		windowManager.removeView(view);
	}
}
