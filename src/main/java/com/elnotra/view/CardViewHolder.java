/*
 * Holds the icon, title and subtitle views of one row, plus the RemoteListAdapter passed to its
 * constructor.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.TextView;

public final class CardViewHolder
{
    public ImageView icon;
    public TextView  subtitle;
    public TextView title;
    final   RemoteListAdapter  owner;

    public CardViewHolder(final RemoteListAdapter owner)
    {
        this.owner = owner;
    }
}
