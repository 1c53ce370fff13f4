package com.example.autoscrollviewpager;

/**
 * Posted by AutoScrollViewPager every interval while it scrolls by itself.
 */
final class PagerScrollTask implements Runnable {
	final AutoScrollViewPager pager;

	PagerScrollTask(AutoScrollViewPager pager) {
		this.pager = pager;
	}

	@Override
	public final void run() {
		if (pager.autoScrolling) {
			pager.scrollOnce();
		}
	}
}
