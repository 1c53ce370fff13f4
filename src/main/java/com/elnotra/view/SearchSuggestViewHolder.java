/*
 * Holds the cached title TextView of one suggestion row. The package-visible constructor takes an
 * extra byte and delegates to the private one.
 */
package com.elnotra.view;

import android.widget.TextView;

final class SearchSuggestViewHolder {
    public TextView titleView;
    final SearchSuggestAdapter adapter;

    private SearchSuggestViewHolder(SearchSuggestAdapter adapter) {
        this.adapter = adapter;
    }

    SearchSuggestViewHolder(SearchSuggestAdapter adapter, byte unused) {
        this(adapter);
    }
}
