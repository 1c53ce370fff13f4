/*
 * Smoothly scrolls the probe fragment's scroll view to the y offset captured by
 * LayoutAdjustRunnable, reaching the fragment through that runnable.
 */
package com.elnotra.view.fragment;

final class ScrollToBottomRunnable implements Runnable {
	final LayoutAdjustRunnable layoutAdjustRunnable;

	final int scrollHeight;

	ScrollToBottomRunnable(LayoutAdjustRunnable layoutAdjustRunnable, int scrollHeight) {
		this.layoutAdjustRunnable = layoutAdjustRunnable;
		this.scrollHeight = scrollHeight;
	}

	@Override
	public final void run() {
		layoutAdjustRunnable.probeFragment.scrollView.smoothScrollTo(0, scrollHeight);
	}
}
