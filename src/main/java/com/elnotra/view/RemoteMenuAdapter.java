/*
 * Lists the menu actions offered for one remote and shows each as a spinner-style text row. The
 * set of actions comes from RemoteMenuItem.getRemoteMenus and is computed once in the constructor.
 * getView reuses rows through an ItemViewHolder stored as the view tag and maps each
 * RemoteMenuItem constant to its localized string. getMenuItem lets callers find which action a
 * clicked position stands for.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

public final class RemoteMenuAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<RemoteMenuItem> items;

    public RemoteMenuAdapter(Context context, Remote remote) {
        this.context = context;
        // Built once, so later changes to the remote do not change the menu until a new adapter is
        // made.
        items = RemoteMenuItem.getRemoteMenus(remote, this.context);
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Returns null when there is no list; otherwise position must be in range, or List.get throws
     * IndexOutOfBoundsException.
     */
    public final RemoteMenuItem getMenuItem(int position) {
        RemoteMenuItem item;
        if (items == null)
            item = null;
        else
            item = items.get(position);
        return item;
    }

    @Override
    public final int getCount() {
        int count;
        // A null list counts as empty, giving zero rows.
        if (items == null)
            count = 0;
        else
            count = items.size();
        return count;
    }

    @Override
    public final Object getItem(int position) {
        return getMenuItem(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so callers should map positions through getMenuItem.
        return 0L;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        ItemViewHolder holder;
        Logger.e("ListAdapterRemoteMenu", (new StringBuilder()).append("getView......................position=").append(position).toString());
        if (view == null) {
            holder = new ItemViewHolder(this);
            // Inflated against parent but not attached; the list view attaches it.
            view = inflater.inflate(R.layout.simple_spinner_item, parent, false);
            holder.textView = (TextView) view.findViewById(android.R.id.text1);
            view.setTag(holder);
        } else {
            holder = (ItemViewHolder) view.getTag();
        }
        RemoteMenuItem item = items.get(position);
        // Starts empty, so a constant that falls through to default shows a blank row.
        String text = "";
        TextView textView = holder.textView;
        Context context = this.context;
        
        // Each case maps one action to its localized string; a new RemoteMenuItem constant needs a
        // case here to get a label.
        switch (item) {
			case ADD_WIDGET:
				text = context.getString(R.string.remote_menu_add_in_widget);
				break;
			case COMMENT:
				text = context.getString(R.string.remote_menu_comment);
				break;
			case DELETE:
				text = context.getString(R.string.remote_menu_delete);
				break;
			case EDIT_IR:
				text = context.getString(R.string.remote_menu_edit_infrareds);
				break;
			case RELAYOUT:
				text = context.getString(R.string.remote_menu_edit_positions);
				break;
			case RENAME:
				text = context.getString(R.string.remote_menu_rename);
				break;
			case REMOVE_WIDGET:
				text = context.getString(R.string.remote_menu_delete_from_widget);
				break;
			case SKIN:
				text = context.getString(R.string.remote_menu_chang_style);
				break;
			case UPLOAD:
				text = context.getString(R.string.remote_menu_upload);
				break;
			case BOUND_TV:
				text = context.getString(R.string.remote_menu_bound_tv);
				break;
			case UNBOUND_TV:
				text = context.getString(R.string.remote_menu_unbound_tv);
				break;
			case SHARE:
				text = context.getString(R.string.remote_menu_share);
				break;
			case STANDARD:
				text = context.getString(R.string.remote_menu_standard);
				break;
			case Help:
				text = context.getString(R.string.remote_menu_help);
				break;
			default:
				break;
        }

        // Always set, so a recycled row never keeps the previous item's label.
        textView.setText(text);
        return view;
    }
}
