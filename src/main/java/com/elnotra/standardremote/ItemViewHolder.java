/*
 * Keeps references to one StandardRemoteAdapter2 row's button, icon, name, subtitle and layout
 * together, so they can be reached without searching the row's view tree again.
 */
package com.elnotra.standardremote;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ItemViewHolder {
    final StandardRemoteAdapter2 owner;
    public Button button;
    public ImageView icon;
    public TextView name;
    public TextView subtitle;
    public RelativeLayout layout;

    public ItemViewHolder(StandardRemoteAdapter2 owner) {
        this.owner = owner;
    }
}
