/*
 * Adapter showing search-history strings, one per row, capped at the first ten entries. setItems
 * replaces the backing list reference and redraws. The list is held rather than copied, so outside
 * changes appear on the next redraw. Each row caches its TextView in a SearchHistoryViewHolder
 * stored as the view tag.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;

import java.util.ArrayList;
import java.util.List;

// 历史搜索适配器
public final class SearchHistoryAdapter extends BaseAdapter {

    private List<String> items = new ArrayList<String>();
    private Context context;

    public SearchHistoryAdapter(Context context, List<String> items) {
        this.context = context;
        // This replaces the initial empty list, so a null argument makes getCount throw.
        this.items = items;
    }

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // For example, 14 entries give 10 rows, and 3 entries give 3 rows.
        return (items.size() <= 10 ? items.size() : 10);
    }

    @Override
    public Object getItem(int position) {
        // getItem is not capped, but the list only asks for positions below getCount.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchHistoryViewHolder holder = null;
        if (null == convertView) {
            holder = new SearchHistoryViewHolder(this, (byte) 0);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.list_item_search_history, null);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.txt_search);
            convertView.setTag(holder);

        } else {
            holder = (SearchHistoryViewHolder) convertView.getTag();
        }

        holder.titleView.setText(items.get(position));

        return convertView;
    }

}
