/*
 * Holds pager views removed from the container, keyed by position, so they can be offered back as
 * convertView. setupScrap must run first, and it always builds one scrap list, so add and get both
 * use currentScrap. reclaimViews moves active views into scrap and trims each scrap list to the
 * active-view count.
 */
package com.example.autoscrollviewpager;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public final class RecycleBin {
	private View[] activeViews = new View[0];
	private int[] activeViewPositions = new int[0];
	private SparseArray<View> currentScrap;
	private int viewTypeCount;
	private SparseArray<View>[] scrapViews;

	/**
	 * Prefers the view scrapped at the same position and otherwise takes the one with the highest
	 * key, since SparseArray keeps keys sorted. With keys {0,2,5}, asking for 2 returns the view
	 * at 2 and asking for 3 returns the view at 5. Returns null when the list is empty.
	 */
	private static View retrieveFromScrap(SparseArray<View> scrapViews,
			int position) {
		int size = scrapViews.size();
		View result;
		if (size > 0) {
			int index;
			for (index = 0; index < size; ++index) {
				int fromPosition = scrapViews.keyAt(index);
				View view = scrapViews.get(fromPosition);
				if (fromPosition == position) {
					scrapViews.remove(fromPosition);
					return view;
				}
			}
			index = size - 1;
			result = scrapViews.valueAt(index);
			scrapViews.remove(scrapViews.keyAt(index));
			return result;
		} else {
			return null;
		}
	}

	final View getScrapView(int position) {
		int viewTypeCount = this.viewTypeCount;
		if (viewTypeCount == 1) {
			return retrieveFromScrap(this.currentScrap, position);
		} else {
			if (scrapViews.length > 0) {
				return retrieveFromScrap(scrapViews[0], position);
			}
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	public final void setupScrap() {
		int typeCount = 1;
		SparseArray<View>[] scrapViews = new SparseArray[typeCount];
		for (int i = 0; i < typeCount; i++) {
			scrapViews[i] = new SparseArray<View>();
		}
		this.viewTypeCount = typeCount;
		this.currentScrap = scrapViews[0];
		this.scrapViews = scrapViews;
	}

	final void addScrapView(View scrap, int position) {
		if (this.viewTypeCount == 1) {
			this.currentScrap.put(position, scrap);
		} else {
			scrapViews[0].put(position, scrap);
		}
		// setAccessibilityDelegate exists only from API 14, so older releases skip the call.
		if (Build.VERSION.SDK_INT >= 14)
			scrap.setAccessibilityDelegate(null);
	}

	final void reclaimViews() {
		View[] activeViews = this.activeViews;
		int[] activeViewPositions = this.activeViewPositions;
		boolean multipleScraps;
		SparseArray<View> scrapViews;
		SparseArray<View>[] typedScraps;
		int i;
		int j;

		multipleScraps = this.viewTypeCount > 1;
		scrapViews = this.currentScrap;

		for (i = activeViews.length - 1; i >= 0; --i) {
			View scrap = activeViews[i];
			if (scrap != null) {
				int childPosition = activeViewPositions[i];
				activeViews[i] = null;
				activeViewPositions[i] = -1;
				boolean inScrap = childPosition >= 0;
				if (inScrap) {
					if (multipleScraps) {
						scrapViews = this.scrapViews[childPosition];
					}
					// The view is stored under its slot index i, not its position, and a negative
					// position keeps it out of scrap.
					scrapViews.put(i, scrap);
					if (Build.VERSION.SDK_INT >= 14)
						scrap.setAccessibilityDelegate(null);
				}
			}
		}

		int scrapCount = this.activeViews.length;
		i = this.viewTypeCount;
		typedScraps = this.scrapViews;
		// 移除超出活动视图数量的多余缓存视图
		for (j = 0; j < i; j++) {
			SparseArray<View> scraps = typedScraps[j];
			int scrapSize = scraps.size();
			// Removes the highest keys first until scrapCount entries remain. Size 5 with 3 active
			// views drops the entries at indices 4 and 3, and a negative extras removes nothing.
			int extras = scrapSize - scrapCount;
			scrapSize -= 1;
			for (int k = 0; k < extras; ++k)
				scraps.remove(scraps.keyAt(scrapSize--));
		}
	}
}
