/*
 * Adapter that shows popup menu entries as one text row each and links every row's click to its
 * entry through MenuItemClickListener. A row is reused when the list offers a view, and its label,
 * background and listener are set again on each bind.
 */
package com.elnotra.ott;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;

import java.util.List;

public final class PopupMenuItemAdapter extends BaseAdapter {
    private Context context;
    private List<PopupMenuItem> items;

    public PopupMenuItemAdapter(List<PopupMenuItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @SuppressWarnings("deprecation")
    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        View listItem =view;
        if (listItem==null) {
            listItem=LayoutInflater.from(context).inflate(R.layout.simple_spinner_item_ott, null);
        }
        ((TextView)listItem.findViewById(android.R.id.text1)).setText(items.get(position).getLabel());
        // setBackground exists only from API level 16; older releases use the deprecated
        // setBackgroundDrawable with the same selector.
        if (Build.VERSION.SDK_INT >= 16) {
            listItem.setBackground(context.getResources().getDrawable(R.drawable.selector_list_item));

        } else {
            listItem.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_list_item));
        }
        PopupMenuItem menuItem=items.get(position);
        // A new listener on each bind keeps a reused row tied to the entry now at this position.
        listItem.setOnClickListener(new MenuItemClickListener(menuItem));
        return  listItem;
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every entry reports id 0.
        return 0;
    }
}
