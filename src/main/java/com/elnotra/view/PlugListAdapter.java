/*
 * Lists the page's remotes, one row per entry, each with the name from RemoteUtils.getRemoteName.
 * Each row has a checkbox image that is checked only on the page's selectedIndex row. The adapter
 * both reads and writes that shared selectedIndex. Each checkbox gets an ItemSelectListener that
 * moves the selection and redraws this list.
 */
package com.elnotra.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.RemoteUtils;

final class PlugListAdapter extends BaseAdapter {
    final PlugManagerPage adapter;

    PlugListAdapter(PlugManagerPage adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int getCount() {
        return adapter.remotes.size();
    }

    @Override
    public final Object getItem(int position) {
        return adapter.remotes.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Rows have no id of their own, so the position serves as one.
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        PlugItemHolder2 holder;
        View view;
        if (convertView == null) {
            view = LayoutInflater.from(adapter.context).inflate(R.layout.popup_item_list_wifiplug_airremote, null);
            holder = new PlugItemHolder2();
            holder.nameView = (TextView) view.findViewById(R.id.txtview_name_air);
            holder.checkView = (ImageView) view.findViewById(R.id.imgview_choose);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (PlugItemHolder2) convertView.getTag();
        }

        String remoteName = RemoteUtils.getRemoteName(adapter.remotes.get(position));
        holder.nameView.setText(remoteName);
        // With nothing selected yet, the first item becomes the selection
        if (adapter.selectedIndex == -1 && position == 0) {
            // Because selectedIndex is written while drawing, a -1 selection becomes 0 once row 0
            // is drawn; with an empty list it stays -1.
            adapter.selectedIndex = position;
            holder.checkView.setImageResource(R.drawable.checkbox_checked);
        } else if (adapter.selectedIndex == position) {
            holder.checkView.setImageResource(R.drawable.checkbox_checked);
        } else {
            holder.checkView.setImageResource(R.drawable.checkbox_uncheck);
        }

        // A new listener is set on each bind, replacing the one left from the row's earlier
        // position when the view is recycled.
        holder.checkView.setOnClickListener(new ItemSelectListener(this, position));
        return view;
    }
}
