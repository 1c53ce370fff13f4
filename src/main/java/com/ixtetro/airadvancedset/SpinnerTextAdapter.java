/*
 * Supplies string items to a Spinner. getView shows the closed spinner's item from
 * custom_spinner_item at 12sp and reuses views through a SpinnerViewHolder tag. getDropDownView
 * falls back to BaseAdapter's default until setSelectedIndex is called. After that, it inflates
 * the layout resource id given there and shows the item at 18sp.
 */
package com.ixtetro.airadvancedset;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;

/**
 * 这是spiner中用的adapter实现类
 */
public final class SpinnerTextAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;

    private String items[] = null;

    private Context context;

    // 选中的layout的id；如果id为-1，说明之前没有设置过
    private int selectedIndex = -1;

    public SpinnerTextAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
        selectedIndex = -1;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * The value is used by getDropDownView as a layout resource id to inflate. That layout's root
     * must be a TextView, because the result is cast to one.
     */
    public final void setSelectedIndex(int position) {
        selectedIndex = position;
    }

    @Override
    public final int getCount() {
        return items != null ? items.length : 0;
    }

    @Override
    public final Object getItem(int position) {
        return items != null ? items[position] : null;
    }

    @Override
    public final long getItemId(int position) {
        // Every item reports the id 0.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SpinnerViewHolder itemHolder;
        if (convertView == null) {
            itemHolder = new SpinnerViewHolder(this);
            convertView = inflater.inflate(R.layout.custom_spinner_item, parent, false);
            itemHolder.textView = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (SpinnerViewHolder) convertView.getTag();
        }

        itemHolder.textView.setText(items[position]);
        itemHolder.textView.setTextSize(12);

        return convertView;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {

        // -1 means no layout has been set, so the superclass builds the drop-down row.
        if (selectedIndex == -1) {
            return super.getDropDownView(position, convertView, parent);
        }
        View v;
        if (convertView == null) {
            v = inflater.inflate(selectedIndex, parent, false);
        } else {
            v = convertView;
        }
        // A recycled convertView is reused as-is, so it must also be a TextView.
        TextView tv = (TextView) v;
        tv.setTextSize(18);
        tv.setText(items[position]);
        return v;
    }
}
