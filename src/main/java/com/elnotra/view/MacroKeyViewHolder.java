package com.elnotra.view;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the icon, name and delete views of one macro row, created once per inflated row.
 */
public final class MacroKeyViewHolder {

    final MacroKeyAdapter owner;
    public ImageButton deleteButton;
    public ImageView keyIcon;
    public TextView nameText;

    public MacroKeyViewHolder(MacroKeyAdapter owner) {
        this.owner = owner;
    }
}
