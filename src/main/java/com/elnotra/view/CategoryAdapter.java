/*
 * Feeds a list view with category beans: the row at selectedIndex gets a highlight label color and
 * a visible marker icon, and every other row gets a white label and a hidden icon. The constructor
 * stores the list and the selection. updateCategories swaps both and calls notifyDataSetChanged,
 * so visible rows are redrawn through getView. Rows are recycled through a CategoryViewHolder kept
 * in the view tag.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.tuzi.entity.TuziVideoBigCategoryDataBean;

import java.util.ArrayList;
import java.util.List;

public final class CategoryAdapter extends BaseAdapter {

    private Context context;
    /**
     * The constructor replaces this list with its argument. A null list passed there makes
     * getCount throw, while updateCategories keeps the old list when given null.
     */
    private List<TuziVideoBigCategoryDataBean> categories = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Position of the highlighted row; a value outside 0..getCount()-1 leaves every row
     * unhighlighted.
     */
    private int selectedIndex = 0;

    public CategoryAdapter(Context context, List<TuziVideoBigCategoryDataBean> categories, int selectedIndex) {
        this.context = context;
        this.categories = categories;
        this.selectedIndex = selectedIndex;
        inflater = LayoutInflater.from(context);
    }

    public final void updateCategories(List<TuziVideoBigCategoryDataBean> categories, int selectedIndex) {
        if (categories != null) {
            this.categories = categories;
        }
        // The selection is applied even when the list is kept, so passing null moves the highlight
        // alone.
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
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
        // The row id comes from the bean's category value, not from the position.
        return Integer.valueOf(categories.get(position)
                .getCategory());
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder;
        View view;
        // A row is inflated only when no recycled view is given. A recycled row keeps its old
        // styling, so both branches below must set the color and the icon visibility each time.
        if (convertView == null) {
            holder = new CategoryViewHolder(this, (byte) 0);
            view = inflater.inflate(R.layout.list_item_category, null);
            holder.iconView = (ImageView) view.findViewById(R.id.img_category);
            holder.labelView = (TextView) view.findViewById(R.id.video);
            view.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
            view = convertView;
        }
        if (selectedIndex == position) {
            holder.labelView.setTextColor(context.getResources()
                    .getColor(R.color.categorytxtchoose));
            holder.iconView.setVisibility(View.VISIBLE);
        } else {
            holder.labelView.setTextColor(context.getResources()
                    .getColor(R.color.white));
            holder.iconView.setVisibility(View.INVISIBLE);
        }
        holder.labelView.setText(categories.get(position)
                .getName());
        return view;
    }
}
