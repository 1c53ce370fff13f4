/*
 * Two-tap delete for a Bluetooth or plug row in edit mode. It reads the label visibility that
 * DriverListAdapter.onTouch saved for the same touch.
 */
package com.elnotra.view;

import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.dev.DeviceType;
import com.elnotra.standardremote.RemoteNameStore;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

final class RemoveClickListener implements OnClickListener {
    final DriverListAdapter adapter;
    final int position;

    RemoveClickListener(DriverListAdapter owner, int pos) {
        this.adapter = owner;
        this.position = pos;
    }

    @Override
    public final void onClick(View v) {
        // the delete label was already visible when touched: remove the entry
        if (adapter.removeTextVisibility == View.VISIBLE) {
            v.setBackgroundColor(Color.TRANSPARENT);
            ((TextView) v.findViewById(R.id.txt_remove_del)).setVisibility(View.GONE);
            ((ImageView) v.findViewById(R.id.img_remove_del)).setVisibility(View.VISIBLE);

            // A Bluetooth row is removed by its stored name, and then the list is rebuilt.
            if (adapter.items.get(position).device == DeviceType.BLUE_STD) {
                RemoteNameStore.getInstance(adapter.context.getApplicationContext()).removeName(adapter.items.get(position).getLabel());
                adapter.loadDevices();
            } else if (adapter.items.get(position).device == DeviceType.TQ_IR_SOCKET_OUTLET) {
                // The plug to remove is a new WifiPlug carrying only the row's token, which is all
                // the row keeps of the plug.
                WifiPlug plug = new WifiPlug();
                plug.setToken(adapter.items.get(position).getAddress());
                WifiPlugOperator.getInstance(adapter.context).removePlug(plug);
                adapter.loadDevices();
            }
        } else {
            // First tap: the row is marked and drawn red with the delete label. getView skips this
            // row while redrawing, so the red state stays until the second tap.
            adapter.removePosition = position;
            v.setBackgroundColor(Color.RED);
            ((TextView) v.findViewById(R.id.txt_remove_del)).setTextColor(Color.WHITE);
            ((TextView) v.findViewById(R.id.txt_remove_del)).setVisibility(View.VISIBLE);
            ((ImageView) v.findViewById(R.id.img_remove_del)).setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
    }
}
