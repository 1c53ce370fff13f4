/*
 * Scroll listener that pages in more cloud remotes. When the user stops scrolling at the bottom of
 * the list, it shows the activity's loading dialog and asks RemotesLibActivity to search for more
 * cloud results with the stored keywords.
 */
package com.ixtetro.icontrol;

import android.widget.AbsListView;

import com.ixtetro.icontrol.util.Logger;

final class RemotesLoadMoreScrollListener implements AbsListView.OnScrollListener {
    final RemotesLibActivity activity;

    RemotesLoadMoreScrollListener(RemotesLibActivity remotesLibActivity) {
        this.activity = remotesLibActivity;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // The next batch loads only when scrolling has stopped, the last
        // item is visible, and dataOver is not set.
        if (scrollState == SCROLL_STATE_IDLE && absListView.getLastVisiblePosition() == absListView.getCount() - 1 && !this.activity.dataOver) {
            Logger.trace("RemotesLibActivity", "弹出等待对话框....................");
            // With 20 items, last visible position 19 equals the count minus 1, so the dialog is
            // shown before the search call starts.
            this.activity.loadingDialog.show();
            RemotesLibActivity.searchMoreCloudRemotes(this.activity, this.activity.keywords);
        }
    }
}
