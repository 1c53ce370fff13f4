/*
 * Keeps a grid cell's image layout and number text, so getView takes them back from the cell's
 * tag.
 */
package com.elnotra.view;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 集数viewholder
 */
final class TvsViewHolder {
    public RelativeLayout imageLayout;
    public TextView tvIdText;

    final TuziVideoTvsAdapter adapter;

    TvsViewHolder(TuziVideoTvsAdapter adapter) {
        this.adapter = adapter;
    }
}
