/*
 * Feeds the shop screen's grid from a list of SkinItem objects, one cell per item. Each cell shows
 * a title and the preview bitmap, or the default app image until SkinShopIconHandler fetches the
 * preview. Cells are recycled through a ShopItemViewHolder stored in the view's tag. Clicking an
 * icon opens the detail screen for that item's skin type.
 */
package com.elnotra.ott;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;

import java.util.List;

final class SkinShopAdapter extends BaseAdapter {

    /**
     * The list is held, not copied, so later additions show after notifyDataSetChanged.
     */
    public SkinShopAdapter(SkinTVShopActivity activity, Context context, List items) {
        this.activity = activity;
        this.context = context;
        this.items = items;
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
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ShopItemViewHolder holder;
        if (convertView == null) {
            holder = new ShopItemViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.tv_skin_item, null);
            holder.logo = (ImageView) convertView.findViewById(R.id.logo);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (ShopItemViewHolder) convertView.getTag();
        }
        holder.name.setText(items.get(position).getTitle());
        if(items.get(position).getPreview()!=null)
            holder.logo.setImageBitmap(items.get(position).getPreview());
        else
        	holder.logo.setImageResource(R.drawable.app_img_default);
        // A new listener is attached each time a cell is bound, so a recycled cell opens the item
        // at its current position.
        holder.logo.setOnClickListener(new SkinShopItemClickListener(this, position));
        
        return convertView;
    }

    final SkinTVShopActivity activity;
    /**
     * This field is package-visible so that SkinShopItemClickListener can read the clicked item.
     */
    List<SkinItem> items;
    private Context context;


}
