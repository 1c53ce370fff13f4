/*
 * Forwards each tapped row's position to the RemoteSimpleAdapter through setCheckedPosition; the
 * row view and id are ignored, so the checked row is tracked by position alone.
 */
package com.elnotra.view.remotelayout;

import android.view.View;
import android.widget.AdapterView;

import com.elnotra.view.RemoteSimpleAdapter;

final class ItemSelectListener implements AdapterView.OnItemClickListener {

	final RemoteLayout remoteLayout;
	final RemoteSimpleAdapter adapter;

	ItemSelectListener(RemoteLayout remoteLayout, RemoteSimpleAdapter adapter) {
		this.remoteLayout = remoteLayout;
		this.adapter = adapter;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		adapter.setCheckedPosition(position);
	}
}
