package com.ixtetro.icontrol;

import android.view.View;

final class AirRemoteClickListener implements android.view.View.OnClickListener {
    final AirRemoteListAdapter adapter;
    final int position;

    AirRemoteClickListener(AirRemoteListAdapter airremotelistadapter, int i) {
        adapter = airremotelistadapter;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        // Refreshing redraws every row, so the previously checked one clears.
        adapter.activity.selectedIndex = position;
        adapter.notifyDataSetChanged();
    }
}
