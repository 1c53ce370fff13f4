/*
 * Keeps references to one RemoteDeleteAdapter row's layout, name, subtitle, icon and progress
 * layout together with that row view.
 */
package com.elnotra.standardremote;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ProbeItemHolder2 {

    final RemoteDeleteAdapter owner;
    public RelativeLayout itemLayout;
    public TextView nameText;
    public TextView subtitleText;
    public ImageView icon;
    public RelativeLayout progressLayout;

    public ProbeItemHolder2(RemoteDeleteAdapter owner) {
        this.owner = owner;
    }
}
