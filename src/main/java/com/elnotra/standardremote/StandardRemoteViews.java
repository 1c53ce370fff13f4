/*
 * Holder of view references that BluetoothDeviceAdapter, kept as owner, fills in and reads. Every
 * view field stays null until assigned.
 */
package com.elnotra.standardremote;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class StandardRemoteViews {

    public ImageView imgBack;

    public TextView txtNoStandard;

    public ImageView imgAdd;

    public ImageView imgNoStandard;

    public ListView list;

    public ImageView imgRefresh;

    public RelativeLayout layout;

    public EditText nameEdit;

    public Button confirmButton;

    public TextView nameLabel;

    final BluetoothDeviceAdapter owner;

    public StandardRemoteViews(final BluetoothDeviceAdapter owner) {
        this.owner = owner;
    }
}
