/*
 * Caches the image, state icon, select icon and two text views of one scene grid tile so recycled
 * tiles skip view lookups.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.TextView;

public final class SceneGridHolder {

	final SceneGridAdapter adapter;
	public ImageView image;
	public ImageView stateIcon;
	public TextView nameText;
	public TextView infoText;
	public ImageView selectIcon;

	public SceneGridHolder(SceneGridAdapter adapter) {
		this.adapter = adapter;
	}

}
