package com.ixtetro.icontrol;

import android.view.View;
import android.view.WindowManager;

import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.view.MyView;

/**
 * Relayout Cancel button: restores the key positions (cancelRelayout), then removes the panel from
 * the window.
 */
final class ViewRemoveClickListener extends ExclusiveOnClickListener {

	final NormalIrRemoteFragment fragment;

	final MyView view;

	final WindowManager windowManager;

	ViewRemoveClickListener(NormalIrRemoteFragment fragment,
			WindowManager running1,
			MyView vw) {
		this.fragment = fragment;
		this.windowManager = running1;
		this.view = vw;
	}

	@Override
	public final void onViewClick(View v) {
		NormalIrRemoteFragment.cancelRelayout(this.fragment);
		windowManager.removeView(view);
	}
}
