/*
 * Holds the views of one forenotice row for TvForenoticeAdapter. Every view field is public and
 * stays null until the code creating the holder assigns it.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ForenoticeViewHolder3 {

    public RelativeLayout rootLayout;
    public ImageView logoView;
    public ImageView iconView;
    public ImageView tagView;
    public TextView titleView;
    public RelativeLayout actionLayout;
    public RelativeLayout infoLayout;
    public TextView subtitleView;
    public RelativeLayout detailLayout;

    final TvForenoticeAdapter owner;

    public ForenoticeViewHolder3(TvForenoticeAdapter adapter) {
        owner = adapter;
    }
}
