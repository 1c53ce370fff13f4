/*
 * Caches the label TextView of one provider spinner row for reuse.
 */
package com.elnotra.view;

import android.widget.TextView;

public final class ProviderViewHolder {

	final ProviderSpinnerAdapter adapter;
	public TextView textView;

	public ProviderViewHolder(ProviderSpinnerAdapter adapter) {
		this.adapter = adapter;
	}

}
