/*
 * Holds the views of one timeline row, so ForenoticeAdapter.getView fills them once after
 * inflating and later takes them back from the row's tag instead of calling findViewById again.
 */
package com.elnotra.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ForenoticeViewHolder {
    public TextView timeText;
    public TextView contentText;
    public TextView tvshowNameText;
    public ImageView tvshowImage;
    public RelativeLayout briefLayout;
    public RelativeLayout rightLayout;
    public RelativeLayout leftLayout;
    public RelativeLayout tvshowImgLayout;
    public View lineView;
    public View anchorView;
    public ImageView timeCircle;
    final ForenoticeAdapter adapter;

    public ForenoticeViewHolder(ForenoticeAdapter adapter) {
        this.adapter = adapter;
    }
}
