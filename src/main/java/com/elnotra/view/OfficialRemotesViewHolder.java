/*
 * Holds the views and remote of one OfficialRemotesAdapter row. It is stored as the row tag so
 * that recycled rows skip findViewById.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixtetro.icontrol.entity.remote.Remote;

public final class OfficialRemotesViewHolder {

    final OfficialRemotesAdapter adapter;

    public TextView brandText, serialText;
    public Remote remote;
    public ImageView icon;

    public OfficialRemotesViewHolder(OfficialRemotesAdapter adapter) {
        this.adapter = adapter;
    }

}
