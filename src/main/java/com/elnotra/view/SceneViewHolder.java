/*
 * Caches the label TextView of one scene spinner row for reuse.
 */
package com.elnotra.view;

import android.widget.TextView;

public final class SceneViewHolder {

	final SceneSpinnerAdapter adapter;
	public TextView textView;

	public SceneViewHolder(SceneSpinnerAdapter adapter) {
		this.adapter = adapter;
	}

}
