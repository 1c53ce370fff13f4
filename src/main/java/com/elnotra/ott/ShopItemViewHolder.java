/*
 * Holds one shop grid cell's icon and title views, so a recycled cell needs no new view lookups.
 */
package com.elnotra.ott;

import android.widget.ImageView;
import android.widget.TextView;

final class ShopItemViewHolder
{

	ShopItemViewHolder(SkinShopAdapter adapter)
	{
		this.adapter = adapter;
	}

	public ImageView logo;
	public TextView name;
	final SkinShopAdapter adapter;
	
}
