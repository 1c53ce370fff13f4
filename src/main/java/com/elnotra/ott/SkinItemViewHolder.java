/*
 * Holds one detail grid cell's icon and title views, so a recycled cell needs no new view lookups.
 */
package com.elnotra.ott;

import android.widget.ImageView;
import android.widget.TextView;

final class SkinItemViewHolder
{

	SkinItemViewHolder(SkinDetailAdapter adapter)
	{
		this.adapter = adapter;
	}

	public ImageView logo;
	public TextView name;
	final SkinDetailAdapter adapter;
	
}
