/*
 * Scroll listener that starts a local search on RemotesLibActivity, with false as its flag, once
 * scrolling stops with the last item visible.
 */
package com.ixtetro.icontrol;

import android.widget.AbsListView;

final class RemotesScrollListener implements AbsListView.OnScrollListener {
    final RemotesLibActivity activity;

    RemotesScrollListener(RemotesLibActivity remotesLibActivity) {
        this.activity = remotesLibActivity;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // State 0 is SCROLL_STATE_IDLE. Unlike the cloud load-more listener there is no dataOver
        // check, so this fires at every idle stop on the last item.
        if (scrollState == 0 && absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
            RemotesLibActivity.startLocalSearch(this.activity, false);
        }
    }
}
