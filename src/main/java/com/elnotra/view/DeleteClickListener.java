/*
 * Click handler for a macro row's delete button: it takes the row's macro out of the adapter's
 * shared list, then asks the adapter to redraw so the row disappears.
 */
package com.elnotra.view;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

final class DeleteClickListener extends ExclusiveOnClickListener {

    final MacroKeyAdapter adapter;
    final RemoteKey macro;

    @Override
    public final void onViewClick(View view) {
        // List.remove(Object) drops only the first entry equal to macro, so a duplicate stays
        // listed.
        adapter.macros.remove(macro);
        adapter.notifyDataSetChanged();
    }

    DeleteClickListener(MacroKeyAdapter adapter, RemoteKey macro) {
        super();
        this.adapter = adapter;
        this.macro = macro;
    }
}
