/*
 * Holds the views of one RemoteListAdapter2 row (an icon, three texts, an arrow and the container)
 * so a recycled row skips repeated lookups.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ItemViewHolder2 {
    final RemoteListAdapter2 owner;
    public ImageView icon;
    public TextView subtitleText;
    public TextView titleText;
    public TextView infoText;
    public ImageView arrowIcon;
    public RelativeLayout container;

    public ItemViewHolder2(RemoteListAdapter2 owner) {
        this.owner = owner;
    }
}
