/*
 * Caches the four views of one video grid cell. TuziVideoAdapter.getView fills them once when the
 * cell is inflated, and they are reused through the view tag.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class TuziVideoViewHolder {
    public RelativeLayout unitLayout;
    public ImageView coverView;
    public TextView nameView;
    public RelativeLayout infoLayout;
    final TuziVideoAdapter adapter;

    public TuziVideoViewHolder(TuziVideoAdapter adapter) {
        this.adapter = adapter;
    }
}
