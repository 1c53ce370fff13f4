/*
 * Handles a row's delete button. It removes the entry at the position captured when the row was
 * bound, saves the shortened list through VariableManager under the adapter's key, refreshes the
 * list and hides the button.
 */
package com.ixtetro.airadvancedset;

import android.view.View;

import com.elnotra.util.VariableManager;

final class AirAdvanceDeleteListener implements View.OnClickListener {
    final AirAdvanceListAdapter adapter;

    final int position;

    final AirAdvanceItemHolder holder;

    /**
     * The position is fixed when getView binds the row, so a click removes whatever entry sits at
     * that index at click time.
     */
    AirAdvanceDeleteListener(AirAdvanceListAdapter airAdvanceListAdapter, int position, AirAdvanceItemHolder itemHolder) {
        adapter = airAdvanceListAdapter;
        this.position = position;
        holder = itemHolder;
    }

    @Override
    public final void onClick(View v) {
        adapter.data.remove(position);
        VariableManager.getInstance().setAirSendsStateList(adapter.settingKey, adapter.data);
        adapter.notifyDataSetChanged();
        holder.deleteButton.setVisibility(View.GONE);
    }
}
