/*
 * Caches one row's icon, label and checkbox views so recycled rows skip repeated findViewById
 * lookups.
 */
package com.elnotra.view;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public final class KeyViewHolder3 {
    final KeyFunctionAdapter owner;
    public ImageView icon;
    public TextView label;
    public CheckBox checkBox;

    public KeyViewHolder3(KeyFunctionAdapter adapter) {
        this.owner = adapter;
    }
}
