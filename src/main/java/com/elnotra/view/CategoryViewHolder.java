/*
 * Caches the icon and label views of one category row, so CategoryAdapter can restyle a recycled
 * row without repeated lookups.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.TextView;

final class CategoryViewHolder {

    public ImageView iconView;
    public TextView labelView;
    final CategoryAdapter adapter;

    private CategoryViewHolder(CategoryAdapter adapter) {
        this.adapter = adapter;
    }

    CategoryViewHolder(CategoryAdapter adapter, byte unused) {
        this(adapter);
    }
}
