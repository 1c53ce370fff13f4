/*
 * Holds one row's TextView together with the RemoteMenuAdapter instance that created this holder.
 */
package com.elnotra.view;

import android.widget.TextView;

public final class ItemViewHolder
{
	public TextView textView;
	final RemoteMenuAdapter owner;
	
	public ItemViewHolder(RemoteMenuAdapter owner)
	{
		this.owner = owner;
	}

}
