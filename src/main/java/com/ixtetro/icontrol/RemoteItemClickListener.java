/*
 * Click handler for one row's check icon: it records the row position as the activity's selected
 * remote index and redraws the list, so the check mark moves to that row.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class RemoteItemClickListener implements View.OnClickListener {
	final RemoteListAdapter adapter;
	final int position;

	RemoteItemClickListener(RemoteListAdapter adapter, int position) {
	    this.adapter = adapter;
	    this.position = position;
	}

	@Override
	public final void onClick(View v) {
	    adapter.activity.selectedRemoteIndex = position;
	    adapter.notifyDataSetChanged();
	}
}
