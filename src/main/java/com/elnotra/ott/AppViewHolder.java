/*
 * Holder for one app row's views (count, icon, name, action button, version and description)
 * together with the adapter it belongs to; the byte argument of the package-private constructor is
 * ignored.
 */
package com.elnotra.ott;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class AppViewHolder {
	final OttAppAdapter adapter;
	public TextView countView;
	public ImageView iconView;
	public TextView nameView;

    public Button actionButton;
    public TextView versionView;
    public TextView descView;

	private AppViewHolder(final OttAppAdapter o) {
		super();
		this.adapter = o;
	}

	AppViewHolder(final OttAppAdapter o, final byte v) {
		this(o);
	}
}
