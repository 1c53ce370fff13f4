/*
 * Plain container for the views of one TvForenoticeSimpleAdapter grid cell. getView fills it once
 * per inflated view and keeps it as the view's tag, so recycled views skip the lookups.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class SimpleItemHolder {
    public ImageView imgFore;
    public ImageView imgPlayingTime;
    public RelativeLayout infoLayout;
    public ImageView imgChannelLogo;
    public TextView txtPn;
    public RelativeLayout layoutUnit;
    final TvForenoticeSimpleAdapter adapter;

    public SimpleItemHolder(TvForenoticeSimpleAdapter adapter) {
        this.adapter = adapter;
    }
}
