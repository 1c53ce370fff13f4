/*
 * First tap of a two-step delete: marks this row as selected and redraws, so SleepTaskAdapter
 * swaps its delete icon for the confirm text.
 */
package com.elnotra.view;

import android.view.View;

final class SelectPositionListener implements View.OnClickListener {
    final SleepTaskAdapter adapter;
    final int position;

    SelectPositionListener(SleepTaskAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.selectedPosition = this.position;
        this.adapter.notifyDataSetChanged();
    }
}
