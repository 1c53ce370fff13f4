/*
 * Click handler for the unfold tile that makes AppGridAdapter show all apps plus a fold tile.
 */
package com.elnotra.ott;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class ExpandClickListener extends ExclusiveOnClickListener {

    final AppGridAdapter adapter;
    final View view;

    @Override
    public final void onViewClick(View view) {
        this.adapter.expanded = true;
        // A null tag makes getView inflate a new view for this slot on the next bind.
        this.view.setTag(null);
        this.adapter.notifyDataSetChanged();
    }

    ExpandClickListener(AppGridAdapter appgridadapter, View itemView) {
        adapter = appgridadapter;
        view = itemView;
    }
}
