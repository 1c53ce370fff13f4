/*
 * Feeds the store tab's category popup grid with one text cell per category. The fragment's
 * currently chosen category is highlighted, and each cell gets a click listener that applies its
 * category.
 */
package com.ixtetro.icontrol;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ott.AppCategory;

import java.util.List;

final class CategoryAdapter extends BaseAdapter {
    final WifiManageActivity activity;
    final List categories;

    CategoryAdapter(WifiManageActivity activity, List categories) {
        super();
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public final int getCount() {
        return categories.size();
    }

    @Override
    public final Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A fresh item view is inflated on every call and convertView is not reused, so the
        // highlight below never carries over from another position.
        View itemView = activity.getActivity().getLayoutInflater().inflate(R.layout.app_classify_item, null);
        TextView textView = (TextView) itemView.findViewById(R.id.textView1);

        // Categories are enum constants, so an identity comparison is enough; only the selected
        // cell gets the blue background.
        if (activity.currentCategory == categories.get(position)) {
            textView.setBackgroundColor(Color.parseColor("#6699FF"));
        }

        textView.setText(((AppCategory) categories.get(position)).getLabel());
        textView.setOnClickListener(new CategoryClickListener(this, position));

        return itemView;
    }
}
