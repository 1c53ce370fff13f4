/*
 * Keeps the widgets of one driver row so a recycled row can be refilled without new view lookups;
 * the fields start null until whoever inflates the row assigns them.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class DriverViewHolder {

    public ImageView actionView;
    final DriverListAdapter owner;
    public ImageView badgeView;
    public RelativeLayout container;
    public ImageView iconView;
    public ProgressBar progressBar;
    public TextView subtitleView;
    public TextView titleView;

    public DriverViewHolder(DriverListAdapter owner) {
        this.owner = owner;
    }
}
