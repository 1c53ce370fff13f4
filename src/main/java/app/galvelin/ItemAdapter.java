/*
 * Binds a list of AppInfo entries to AppItemView rows for the owning DownloadActivity. Each row's
 * child views are cached in a ViewHolder stored as the row's tag. Icons come from the activity's
 * image loader, and ThumbCallback fills them in later. Taps on the action button and on the cover
 * go to DownloadClickListener and ItemClickListener.
 */
package app.galvelin;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import app.galvelin.info.AppInfo;
import app.resources.EmbeddedData;
import app.store.view.AppItemView;

final class ItemAdapter extends BaseAdapter {
    final DownloadActivity activity;

    private List items;

    /**
     * ThumbCallback searches this container with findViewWithTag to find the cover that currently
     * shows a given icon URL.
     */
    View view;
    
    public ItemAdapter(DownloadActivity downloadactivity, List list, View searchView) {
        super();
        activity = downloadactivity;
        view = searchView;
        items = list;
    }

    /**
     * Only swaps the backing list. The list view redraws once notifyDataSetChanged runs.
     */
    public final void setItems(List list) {
        items = list;
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View view, ViewGroup viewgroup) {
        final ViewHolder holder;
        // A recycled row already carries its holder as its tag, so the lookups by ids 1 to 5 run
        // only for new rows.
        if (view == null) {
            holder = new ViewHolder(ItemAdapter.this);
            view = new AppItemView(activity.context);
            holder.coverView = (ImageView)view.findViewById(1);
            holder.badgeView = (ImageView)view.findViewById(5);
            holder.titleView = (TextView)view.findViewById(2);
            holder.subtitleView = (TextView)view.findViewById(3);
            holder.actionButton = (Button)view.findViewById(4);
            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }

        final AppInfo info = (AppInfo)items.get(position);

        // The cover is tagged with the icon URL before loading starts. A late ThumbCallback then
        // finds this view by that tag, or matches it through the holder.
        holder.coverView.setTag(info.getIconUrl());
        Bitmap bitmap = activity.imageLoader.loadBitmap(info.getIconUrl(), new ThumbCallback(this, holder));
        if (bitmap == null) {
            holder.coverView.setImageDrawable(this.activity.defaultIcon);
        } else {
            holder.coverView.setImageBitmap(bitmap);
        }

        // Types 2 and 3 get an embedded badge. Every other type gets an empty ColorDrawable, so a
        // recycled row drops its old badge.
        if (info.getType() == 2) {
            holder.badgeView.setBackgroundDrawable(AppUtils.loadDrawable(EmbeddedData.encodedImage7));

        } else if (info.getType() == 3) {
            holder.badgeView.setBackgroundDrawable(AppUtils.loadDrawable(EmbeddedData.encodedBlob07));
        } else  {
            holder.badgeView.setBackgroundDrawable(new ColorDrawable());
        }
        holder.titleView.setText(((AppInfo) this.items.get(position)).getTitle());
        holder.subtitleView.setText(((AppInfo) this.items.get(position)).getSubtitle());

        // Listeners are rebuilt on every bind so that a recycled row acts on the item now at this
        // position.
        holder.actionButton.setOnClickListener(new DownloadClickListener(this, info));
        holder.coverView.setOnClickListener(new ItemClickListener(this, info));

        // Status 0 shows the download label, and any other status shows the installed label.
        if (info.getStatus() == 0) {
            holder.actionButton.setText("下载");
        } else {
            holder.actionButton.setText("已安装");
        }

        return view;
    }
}
