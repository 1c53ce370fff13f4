/*
 * Scroll listener for AppStoreActivity that records the last visible row and, once scrolling
 * stops, either loads more items or refreshes the list.
 */
package com.elnotra.ott;

import android.widget.AbsListView;

final class AppStoreScrollListener implements AbsListView.OnScrollListener {

    final AppStoreActivity activity;

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, first row 10 with 5 rows visible gives 14.
        this.activity.lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // State 0 is SCROLL_STATE_IDLE. loadMore runs only when lastVisibleItem equals the
            // adapter's count, which needs the list to hold one more row than the adapter.
            case 0:
                if (this.activity.lastVisibleItem == this.activity.adapter.getCount()) {
                    this.activity.loadMore();
                    return;
                } else {
                    this.activity.adapter.notifyDataSetChanged();
                    return;
                }
            default:
                return;
        }
    }

    private AppStoreScrollListener(AppStoreActivity appStoreActivity) {
        activity = appStoreActivity;
    }

    /**
     * The byte argument is unused; it only selects this constructor.
     */
    AppStoreScrollListener(AppStoreActivity appStoreActivity, byte b) {
        this(appStoreActivity);
    }

}
