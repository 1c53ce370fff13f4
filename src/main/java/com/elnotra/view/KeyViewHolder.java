/*
 * Caches a key cell's icon and button, plus its owning CustomKeyAdapter, so recycled cells can be
 * refilled without new view lookups.
 */
package com.elnotra.view;

import android.widget.Button;
import android.widget.ImageView;

public final class KeyViewHolder
{
	
    /** key icon */
    public ImageView icon;

    /** key button */
    public Button button;
	final CustomKeyAdapter adapter;

    public KeyViewHolder(CustomKeyAdapter adapter)
    {
    	this.adapter = adapter;
    }
}
