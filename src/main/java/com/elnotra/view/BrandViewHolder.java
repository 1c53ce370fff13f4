/*
 * Caches the name TextView of a spinner row and keeps the adapter that created it.
 */
package com.elnotra.view;

import android.widget.TextView;

public final class BrandViewHolder {
    public TextView nameText;
    final BrandSpinnerAdapter owner;

    public BrandViewHolder(BrandSpinnerAdapter paramBrandAdapter) {
        this.owner = paramBrandAdapter;
    }
}
