/*
 * Caches the label TextView of one remote spinner row for reuse.
 */
package com.elnotra.view;

import android.widget.TextView;

public final class RemoteViewHolder {

	final RemoteSpinnerAdapter adapter;
	public TextView textView;

	public RemoteViewHolder(RemoteSpinnerAdapter adapter) {
		this.adapter = adapter;
	}

}
