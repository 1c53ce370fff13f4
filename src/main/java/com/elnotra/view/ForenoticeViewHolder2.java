/*
 * Public view slots for one programme cell: logo, favourite and playing-state images, time and
 * title text, nested layouts, a delete bar and a divider. The constructor sets only the owning
 * TvForenoticeGridAdapter reference, so every other field starts null until code outside this
 * class fills it.
 */
package com.elnotra.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

// 遥控器节目单控件容器类
public final class ForenoticeViewHolder2 {
    public ImageView logoImage;
    public ImageView favoriteImage;
    public ImageView playingImage;
    public TextView timeText;
    public TextView titleText;
    public RelativeLayout unitLayout;
    public RelativeLayout infoLayout;
    public RelativeLayout contentLayout;
    public RelativeLayout favoriteLayout;
    public RelativeLayout shareLayout;
    public RelativeLayout root;
    public LinearLayout deleteBar;
    public View divider;
    final TvForenoticeGridAdapter fragment;

    public ForenoticeViewHolder2(TvForenoticeGridAdapter fragment) {
        this.fragment = fragment;
    }
}
