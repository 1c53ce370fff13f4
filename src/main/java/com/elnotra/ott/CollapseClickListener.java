/*
 * Click handler for the fold tile that collapses AppGridAdapter back to 13 apps plus an unfold
 * tile.
 */
package com.elnotra.ott;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class CollapseClickListener extends ExclusiveOnClickListener {

    final AppGridAdapter adapter;
    final View view;

    CollapseClickListener(AppGridAdapter appgridadapter, View itemView) {
        adapter = appgridadapter;
        view = itemView;
    }

    @Override
    public final void onViewClick(View view) {
        this.adapter.expanded = false;
        // A null tag makes getView inflate a new view for this slot on the next bind.
        this.view.setTag(null);
        this.adapter.notifyDataSetChanged();
    }
}
