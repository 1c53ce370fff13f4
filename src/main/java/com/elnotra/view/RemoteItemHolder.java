/*
 * Caches the views of one remote row plus its bound remote, so recycled rows skip view lookups.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixtetro.icontrol.entity.remote.Remote;

public final class RemoteItemHolder {
    public ImageView typeIcon;
    public TextView brandText;
    public TextView serialText;
    public Remote remote;
}
