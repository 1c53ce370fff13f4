package com.example.autoscrollviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Ad banner pager that turns to the next page every few seconds once startAutoScroll is called.
 * With enableCycle the last page is followed by the first; without it scrolling stops at the last
 * page. With enableStopScrollWhenTouch a finger on the pager holds the scrolling until it is
 * lifted. showIndicator draws one dot per page at the bottom, the current one white.
 */
public class AutoScrollViewPager extends ViewPager {

	private static final long INTERVAL = 4000L;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable scrollTask = new PagerScrollTask(this);
	private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	boolean autoScrolling = false;
	private boolean cycle = false;
	private boolean stopScrollWhenTouch = false;
	private boolean stoppedByTouch = false;
	private boolean indicatorShown = false;

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void startAutoScroll() {
		autoScrolling = true;
		handler.removeCallbacks(scrollTask);
		handler.postDelayed(scrollTask, INTERVAL);
	}

	private void stopAutoScroll() {
		autoScrolling = false;
		handler.removeCallbacks(scrollTask);
	}

	public final void enableCycle() {
		cycle = true;
	}

	public final void enableStopScrollWhenTouch() {
		stopScrollWhenTouch = true;
	}

	/**
	 * Shows the first page.
	 */
	public final void initPosition() {
		setCurrentItem(0, false);
	}

	/**
	 * Rebinds the pages, so that images loaded since are shown.
	 */
	public final void refreshImages() {
		PagerAdapter adapter = getAdapter();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	public final void showIndicator() {
		indicatorShown = true;
		invalidate();
	}

	/**
	 * One step of the auto scroll: the next page, or the first after the last when cycling.
	 */
	final void scrollOnce() {
		PagerAdapter adapter = getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		if (count > 1) {
			int next = getCurrentItem() + 1;
			if (next >= count) {
				if (!cycle) {
					autoScrolling = false;
					return;
				}
				setCurrentItem(0, false);
			} else {
				setCurrentItem(next, true);
			}
		}
		handler.postDelayed(scrollTask, INTERVAL);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (stopScrollWhenTouch) {
			int action = ev.getActionMasked();
			if (action == MotionEvent.ACTION_DOWN && autoScrolling) {
				stoppedByTouch = true;
				stopAutoScroll();
			} else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && stoppedByTouch) {
				stoppedByTouch = false;
				startAutoScroll();
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(scrollTask);
		super.onDetachedFromWindow();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		PagerAdapter adapter = getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		if (!indicatorShown || count < 2) {
			return;
		}
		// The dots sit in the visible area, which moves with the pager's scroll.
		float radius = 4 * getResources().getDisplayMetrics().density;
		float gap = radius * 3;
		float left = getScrollX() + (getWidth() - gap * (count - 1)) / 2;
		float y = getHeight() - radius * 3;
		for (int i = 0; i < count; i++) {
			indicatorPaint.setColor(i == getCurrentItem() ? Color.WHITE : Color.GRAY);
			canvas.drawCircle(left + i * gap, y, radius, indicatorPaint);
		}
	}
}
