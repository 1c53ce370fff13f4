/*
 * Caches the single TextView of a spinner row so SpinnerTextAdapter.getView can reuse it through
 * the row's tag.
 */
package com.ixtetro.airadvancedset;

import android.widget.TextView;

public final class SpinnerViewHolder {
    public TextView textView;

    final SpinnerTextAdapter adapter;

    public SpinnerViewHolder(SpinnerTextAdapter spinnerTextAdapter) {
        adapter = spinnerTextAdapter;
    }

}
