/*
 * Holds the label TextView of one EPG menu row for reuse.
 */
package com.elnotra.view;

import android.widget.TextView;

public final class EpgMenuViewHolder {

    final EpgMenuAdapter owner;
    public TextView label;

    public EpgMenuViewHolder(EpgMenuAdapter owner) {
        this.owner = owner;
    }
}
