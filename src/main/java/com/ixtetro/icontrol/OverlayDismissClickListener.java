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

	OverlayDismissClickListener(NormalIrRemoteFragment fragment,
			final WindowManager windowManager, final MyView view) {
		this.fragment = fragment;
		this.windowManager = windowManager;
		this.view = view;
	}

	@Override
	public final void onViewClick(View v) {
		NormalIrRemoteFragment.confirmRelayout(fragment);
		windowManager.removeView(view);
	}
}
