/*
 * Asks the activity for the next page when the list is scrolled to its end.
 */
package com.ixtetro.icontrol;

import android.widget.AbsListView;

final class VideoMoreScrollListener
		implements AbsListView.OnScrollListener {
	VideoMoreScrollListener(TuziVideoMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Loads only when not already loading, more pages remain, the last item is visible and the
		// list is non-empty. For example, first 10 plus 11 visible equals a total of 21.
		if ((!this.activity.loading) && (this.activity.hasMore) && (firstVisibleItem + visibleItemCount == totalItemCount) && (totalItemCount != 0)) {
			this.activity.showLoading();
		}
	}

	final TuziVideoMoreActivity activity;
}
