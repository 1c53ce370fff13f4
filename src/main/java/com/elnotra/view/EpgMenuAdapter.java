/*
 * Backs a popup list of three fixed EPG menu entries, each drawn as a spinner-style text row with
 * its icon to the left of the text. The constructor builds the entries and stores the popup,
 * context and anchor view. getView inflates a row only when no recycled view is offered, keeps the
 * row's label in an EpgMenuViewHolder set as the view tag, and then sets the text and icon from
 * the EpgMenuItem at that position.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;

public final class EpgMenuAdapter extends BaseAdapter {

    /**
     * Static, so each new adapter replaces the popup and context seen by every instance.
     */
    private static PopupWindow popup;
    private static Context context;
    private List<EpgMenuItem> items;
    private View anchor;

    public EpgMenuAdapter(View view, Context ctx, PopupWindow popupWindow) {
        items = new ArrayList<EpgMenuItem>();
        context = ctx;
        popup = popupWindow;
        anchor = view;
        // Rows appear in this insertion order.
        items.add(new EpgMenuItem(this, 0, R.string.epg_menu_channel_config));
        items.add(new EpgMenuItem(this, 1, R.string.epg_menu_time_choose));
        items.add(new EpgMenuItem(this, 2, R.string.txt_info_search));
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0L;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        Object holder;
        Logger.e("ListAdapterEpgMenu", (new StringBuilder()).append("getView......................position=").append(position).toString());
        // The row is inflated against parent but not attached, so the list view adds it itself
        // while the root's layout params still apply.
        if (view == null) {
            holder = new EpgMenuViewHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.simple_spinner_item_ott, parent, false);
            ((EpgMenuViewHolder) (holder)).label = (TextView) view.findViewById(android.R.id.text1);
            view.setTag(holder);
        } else {
            holder = (EpgMenuViewHolder) view.getTag();
        }
        EpgMenuItem epgMenuItem = items.get(position);
        ((EpgMenuViewHolder) (holder)).label.setText(epgMenuItem.getLabel());
        ((EpgMenuViewHolder) (holder)).label.getCompoundDrawables();
        ((EpgMenuViewHolder) (holder)).label.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(epgMenuItem.getIconRes()), null, null, null);
        return view;
    }
}
