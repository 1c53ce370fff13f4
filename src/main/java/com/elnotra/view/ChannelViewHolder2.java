/*
 * Holder for one channel row's title and five RelativeLayout slots, tied to its
 * TvForenoticeGridAdapter; the constructor sets only that reference, so every view field stays
 * null until assigned from outside.
 */
package com.elnotra.view;

import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ChannelViewHolder2 {
    public TextView titleText;
    public RelativeLayout layoutTop;
    public RelativeLayout layoutSecond;
    public RelativeLayout layoutThird;
    public RelativeLayout layoutFourth;
    public RelativeLayout layoutBottom;
    final TvForenoticeGridAdapter fragment;

    public ChannelViewHolder2(TvForenoticeGridAdapter fragment) {
        this.fragment = fragment;
    }
}
