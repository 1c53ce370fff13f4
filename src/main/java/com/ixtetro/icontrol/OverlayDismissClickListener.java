package com.ixtetro.icontrol;

import android.view.View;
import android.view.WindowManager;

import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.view.MyView;

/**
 * Relayout OK button: keeps the new key positions (confirmRelayout), then removes the panel from
 * the window.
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
		NormalIrRemoteFragment.confirmRelayout(fragment);
		windowManager.removeView(view);
	}
}
