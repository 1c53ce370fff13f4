/*
 * Adapter showing the names of suggested videos, at most five rows. getItem returns the bean's
 * name string rather than the bean itself. setItems replaces the list reference and redraws, and
 * each row caches its title TextView in a SearchSuggestViewHolder tag.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.tuzi.entity.TuziVideoItemBean;

import java.util.ArrayList;
import java.util.List;

// 搜索建议适配器
public final class SearchSuggestAdapter extends BaseAdapter {

    private List<TuziVideoItemBean> items = new ArrayList<TuziVideoItemBean>();
    private Context context;

    /**
     * context stays null with this constructor, and getView inflates rows from context.
     */
    public SearchSuggestAdapter() {
    }

    public SearchSuggestAdapter(Context context, List<TuziVideoItemBean> items) {
        this.context = context;
        // This replaces the initial empty list, so a null argument makes getCount throw.
        this.items = items;
    }

    public void setItems(List<TuziVideoItemBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // For example, 8 suggestions give 5 rows.
        return (items.size() <= 5 ? items.size() : 5);
    }

    @Override
    public Object getItem(int position) {
        return items.get(position).getName();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchSuggestViewHolder holder = null;
        if (null == convertView) {
            holder = new SearchSuggestViewHolder(this, (byte) 0);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.list_item_search_suggest, null);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.txt_search);
            convertView.setTag(holder);

        } else {
            holder = (SearchSuggestViewHolder) convertView.getTag();
        }

        // The row shows the same name string that getItem returns.
        holder.titleView.setText(items.get(position).getName());

        return convertView;
    }

}
