/*
 * Records the tapped row as the activity's selection and redraws the list so its check marks
 * follow.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class AdapterItemClickListener
    implements android.view.View.OnClickListener {
    final SleepCurveAdapter adapter;
    final int position;

    AdapterItemClickListener(SleepCurveAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Any value other than -1 overrides the adapter's check on the plug's current remote.
        adapter.activity.selectedIndex = position;
        adapter.notifyDataSetChanged();
    }
}
