/*
 * Grid adapter over a plain String array that shows each entry as gray, underlined text.
 * ViewHolder caches each recycled row's text view in the view tag. A null array acts as an empty
 * list in getCount and getNameAt.
 */
package com.elnotra.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;

public final class TextItemAdapter extends BaseAdapter {

    private Context context;
    private String[] items;
    private LayoutInflater inflater;

    public TextItemAdapter(Context context, String[] items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public String getNameAt(int position) {
        return items == null ? null : items[position];
    }

    public int getCount() {
        return items == null ? 0 : items.length;
    }

    public Object getItem(int position) {
        return getNameAt(position);
    }

    public long getItemId(int position) {
        // Every item reports id 0, so item ids cannot tell entries apart.
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder item = null;

        // New row views are styled once here. Recycled views keep their gray color and underline,
        // and only their text is replaced below.
        if (convertView == null) {
            item = new ViewHolder();
            convertView = inflater.inflate(R.layout.grid_item_simple_text, null);
            item.titleView = (TextView) convertView.findViewById(R.id.txtview1);
            item.titleView.setTextColor(Color.GRAY);
            item.titleView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            convertView.setTag(item);
        } else {
            item = (ViewHolder) convertView.getTag();

        }

        item.titleView.setText(items[position]);

        return convertView;
    }
}
