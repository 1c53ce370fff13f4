/*
 * Holds one remote row's views and its Remote; UserRemotesAdapter.getView fills the views when it
 * inflates a row and resets remote on every bind.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixtetro.icontrol.entity.remote.Remote;

public final class DiyRemoteViewHolder {

    public TextView nameText;
    public TextView serialText;
    public TextView authorText;
    public TextView downloadText;
    public ImageView tagIcon;

    public DiyRemoteViewHolder(UserRemotesAdapter adapter) {
        owner = adapter;
    }

    public Remote remote;
    final UserRemotesAdapter owner;
}
