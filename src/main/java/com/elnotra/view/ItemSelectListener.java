/*
 * Marks a row of PlugListAdapter as chosen by writing its position into the page's selectedIndex.
 * It then redraws the list, so only that row shows the checked box.
 */
package com.elnotra.view;

import android.view.View;

final class ItemSelectListener implements View.OnClickListener {
    final int position;
    final PlugListAdapter owner;

    ItemSelectListener(PlugListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        owner.adapter.selectedIndex = position;
        owner.notifyDataSetChanged();
    }
}
