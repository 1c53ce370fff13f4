/*
 * Keeps one row's name, info and icon views in the row's tag, so StandardRemoteAdapter3.getView
 * reuses them instead of searching again.
 */
package com.elnotra.standardremote;

import android.widget.ImageView;
import android.widget.TextView;

public final class AddItemViewHolder {
    public ImageView icon;
    public TextView info;
    public TextView name;
    final StandardRemoteAdapter3 owner;

    public AddItemViewHolder(StandardRemoteAdapter3 owner) {
        this.owner = owner;
    }

}
