/*
 * Caches the label TextView of one OTT spinner row for reuse.
 */
package com.elnotra.view;

import android.widget.TextView;

public final class OttViewHolder {

	final OttSpinnerAdapter adapter;
	public TextView textView;

	public OttViewHolder(OttSpinnerAdapter adapter) {
		this.adapter = adapter;
	}

}
