/*
 * Caches the label TextView of one province spinner row for reuse.
 */
package com.elnotra.view;

import android.widget.TextView;

public final class ProvinceViewHolder {

	final ProvinceSpinnerAdapter adapter;
	public TextView textView;

	public ProvinceViewHolder(ProvinceSpinnerAdapter adapter) {
		this.adapter = adapter;
	}

}
