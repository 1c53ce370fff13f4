/*
 * Holds the name TextView of one city spinner row for reuse.
 */
package com.elnotra.view;

import android.widget.TextView;

public final class CityHolder {

	final CityAdapter adapter;
	public TextView nameView;

	public CityHolder(CityAdapter adapter) {
		this.adapter = adapter;
	}
}
