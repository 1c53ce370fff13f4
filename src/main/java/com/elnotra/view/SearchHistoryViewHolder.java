/*
 * Holds the cached title TextView of one search-history row. The package-visible constructor takes
 * an extra byte and delegates to the private one.
 */
package com.elnotra.view;

import android.widget.TextView;

final class SearchHistoryViewHolder {
    public TextView titleView;
    final SearchHistoryAdapter adapter;

    private SearchHistoryViewHolder(SearchHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    SearchHistoryViewHolder(SearchHistoryAdapter adapter, byte unused) {
        this(adapter);
    }
}
