/*
 * List item listener that stores the tapped position as the chooser adapter's checked position;
 * the fragment it keeps is not used in the click.
 */
package com.elnotra.ott;

import android.view.View;
import android.widget.AdapterView;

import com.elnotra.view.RemoteSimpleAdapter;

final class ChooserItemClickListener implements AdapterView.OnItemClickListener {
	final WifiRemoteControlFragment fragment;
	final RemoteSimpleAdapter chooser;

	ChooserItemClickListener(final WifiRemoteControlFragment mm,
			final RemoteSimpleAdapter adapter) {
		fragment = mm;
		chooser = adapter;
	}

	@Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view,
			final int position, final long id) {

		chooser.setCheckedPosition(position);
	}
}
