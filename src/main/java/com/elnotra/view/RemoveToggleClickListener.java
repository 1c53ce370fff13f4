/*
 * Two-step delete toggle for one row of RemoteListAdapter2, driven by the adapter's
 * removeTextVisibility flag, which this class reads but never sets. When the label is not visible,
 * a click marks the row for deletion: it paints the row red, shows the white delete label, hides
 * the icon, records the row in pressedPosition and redraws the list.
 */
package com.elnotra.view;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;

final class RemoveToggleClickListener implements View.OnClickListener {
    final RemoteListAdapter2 adapter;
    final int position;

    RemoveToggleClickListener(RemoteListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // While the label is visible, a click hides the label, restores the icon and reports the
        // position.
        if (adapter.removeTextVisibility == View.VISIBLE) {
            v.setBackgroundColor(Color.TRANSPARENT);
            ((TextView) v.findViewById(R.id.txt_remove_del)).setVisibility(View.GONE);
            ((ImageView) v.findViewById(R.id.img_remove_del)).setVisibility(View.VISIBLE);
            // With no selectListener set, the row is still reverted, but no position is reported.
            if (adapter.selectListener != null) {
                adapter.selectListener.onResult(position);
            }
        } else {
            // pressedPosition is set before notifyDataSetChanged, so the redraw that follows
            // already sees which row was pressed.
            adapter.pressedPosition = position;
            v.setBackgroundColor(Color.RED);
            ((TextView) v.findViewById(R.id.txt_remove_del)).setTextColor(Color.WHITE);
            ((TextView) v.findViewById(R.id.txt_remove_del)).setVisibility(View.VISIBLE);
            ((ImageView) v.findViewById(R.id.img_remove_del)).setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
    }
}
