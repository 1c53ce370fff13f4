/*
 * Click handler for a row's check image that records that row as the activity's chosen remote and
 * then redraws the list.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class AirRemoteClickListener implements android.view.View.OnClickListener {
    final AirRemoteListAdapter adapter;
    final int position;

    AirRemoteClickListener(AirRemoteListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.activity.selectedIndex = position;
        // Rebinding every row moves the checked image to the new index and clears it from the row
        // chosen before.
        adapter.notifyDataSetChanged();
    }
}
