/*
 * Stretches the probe fragment's scroll area to fill the height left below the activity's header
 * and title, then scrolls past the ad pager half a second later, but only while that pager is
 * visible.
 */
package com.elnotra.view.fragment;

import android.graphics.Rect;
import android.view.View;

import com.elnotra.util.ScreenAdapter;
import com.ixtetro.icontrol.MachineTypeSelectActivity;

final class LayoutAdjustRunnable implements Runnable {
	final WifiDeviceProbeFragment probeFragment;

	LayoutAdjustRunnable(WifiDeviceProbeFragment probeFragment) {
		this.probeFragment = probeFragment;
	}

	@Override
	public final void run() {
		if (probeFragment.adPager.getVisibility() == View.VISIBLE) {// 可见时，调整滚动区域的最小高度并滚动
			int screenHeight = ScreenAdapter.screenHeight;
			int headerHeight = ((MachineTypeSelectActivity) probeFragment.getActivity()).headerLayout.getHeight();
			int titleHeight = ((MachineTypeSelectActivity) probeFragment.getActivity()).titleView.getHeight();
			Rect frame = new Rect();
			probeFragment.getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
			// Example: a screen of 1920, header 150, title 120 and a visible frame top of 60 give
			// 1920 - 150 - 120 - 60 = 1590 pixels of minimum height.
			int fragmentHeight = screenHeight - headerHeight - titleHeight - frame.top;

			// The pager height is read now and captured by ScrollToBottomRunnable, so the later
			// scroll uses this value even if the pager changes size.
			final int scrollHeight = probeFragment.adPager.getHeight();
			probeFragment.scrollLayout.setMinimumHeight(fragmentHeight);
			probeFragment.handler.postDelayed(new ScrollToBottomRunnable(this, scrollHeight), 500);
		}
	}
}
