/*
 * Long-press handler that only returns true, which consumes the event so no click follows it.
 */
package com.elnotra.ott;

import android.view.View;

final class ItemLongClickListener implements View.OnLongClickListener {

    final AppGridAdapter adapter;

    ItemLongClickListener(AppGridAdapter appgridadapter) {
        adapter = appgridadapter;
    }

    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
