/*
 * Shows a device's apps as icon tiles in a grid and folds long lists behind a toggle tile. With 15
 * or fewer apps every app is shown. With more, the collapsed grid shows 13 apps plus an unfold
 * tile at position 13. The expanded grid shows all apps plus a fold tile after the last one.
 * ExpandClickListener and CollapseClickListener flip the shared expanded flag and call
 * notifyDataSetChanged, and each toggle tile is tagged with a String so getView inflates a new
 * view instead of treating it as an app tile.
 */
package com.elnotra.ott;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;

import java.util.ArrayList;
import java.util.List;

public final class AppGridAdapter extends ArrayAdapter {

    /**
     * Ends up as the same list object that was passed to the constructor and to the superclass;
     * the ArrayList created first is replaced.
     */
    List<AppInfo> apps;
    Context context;
    /**
     * True while all apps plus the fold tile are shown; it only matters when there are more than
     * 15 apps.
     */
    boolean expanded;

    public AppGridAdapter(Context context, List<AppInfo> list) {
        super(context, 0, list);
        expanded = false;
        apps = new ArrayList<AppInfo>();
        this.context = context;
        apps = list;
    }

    /**
     * Walks up the getParent chain and returns the topmost activity, or the given activity when it
     * has no parent.
     */
    public static Activity getRootActivity(Activity activity) {
        Activity parent;
        for (parent = activity.getParent(); parent != null; parent = parent.getParent()) {
            activity = parent;
        }
        return activity;
    }

    /**
     * Example: 20 apps give 14 collapsed (13 apps and the unfold tile) and 21 expanded (20 apps
     * and the fold tile); 15 apps give 15 either way.
     */
    @Override
    public final int getCount() {
        if (apps.size() <= 15) {
            return apps.size();
        }
        if (expanded) {
            return apps.size() + 1;
        } else {
            return 14;
        }
    }

    @Override
    public final Object getItem(int position) {
        return apps.get(position);
    }

    /**
     * Every item reports id 0, so ids cannot tell items apart.
     */
    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(context);
        // A String tag marks a toggle tile that has no holder, so toggle tiles and untagged views
        // are both inflated afresh.
        if (convertView == null || convertView.getTag() == null || (convertView.getTag() instanceof String)) {
            convertView = inflater.inflate(R.layout.app_gridview_item, null);
            holder = new ViewHolder(this, (byte) 0);
            holder.icon = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.title = (TextView) convertView.findViewById(R.id.textView1);
            holder.separator = (TextView) convertView.findViewById(R.id.seperator);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Draws an app tile unless the grid is collapsed, holds more than 15 apps and this is
        // position 13, the unfold slot.
        if (expanded || apps.size() <= 15 || position != 13) {
            // When expanded, position apps.size() is the extra slot for the fold tile.
            if (!expanded || position != apps.size()) {
                AppInfo appinfo = apps.get(position);
                try {
                    holder.icon.setImageDrawable(appinfo.getIcon());
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                holder.title.setText(appinfo.getName());
                // Hides the separator on the last partial row. With 10 items, 10 % 4 = 2, so
                // positions 8 and 9 have none; with 12 items no position qualifies and every
                // separator shows.
                if (position >= getCount() - getCount() % 4) {
                    holder.separator.setVisibility(View.GONE);
                } else {
                    holder.separator.setVisibility(View.VISIBLE);
                }
                // New listeners are attached on every bind, so a recycled view always acts on its
                // current position.
                holder.layout.setOnClickListener(new ItemClickListener(this, position));
                holder.layout.setOnLongClickListener(new ItemLongClickListener(this));
                // The cast requires the adapter's context to be an Activity. Whichever view
                // currently holds focus loses it.
                View view = ((Activity) getContext()).getCurrentFocus();
                if (view != null) {
                    view.clearFocus();
                }
            } else {
                ImageView arrowImage = (ImageView) convertView.findViewById(R.id.imageView1);
                TextView toggleText = (TextView) convertView.findViewById(R.id.textView1);
                TextView separatorText = (TextView) convertView.findViewById(R.id.seperator);
                LinearLayout toggleLayout = (LinearLayout) convertView.findViewById(R.id.layout);
                arrowImage.setImageResource(R.drawable.left);
                toggleText.setText(R.string.fold);
                separatorText.setVisibility(View.GONE);
                toggleLayout.setOnClickListener(new CollapseClickListener(this, convertView));
                // The String tag makes the next getView call inflate a new view rather than reuse
                // this toggle tile.
                convertView.setTag("noData");
            }
        } else {
            ImageView arrowImage = (ImageView) convertView.findViewById(R.id.imageView1);
            TextView toggleText = (TextView) convertView.findViewById(R.id.textView1);
            TextView separatorText = (TextView) convertView.findViewById(R.id.seperator);
            LinearLayout toggleLayout = (LinearLayout) convertView.findViewById(R.id.layout);
            arrowImage.setImageResource(R.drawable.right);
            toggleText.setText(R.string.unfold);
            separatorText.setVisibility(View.GONE);
            toggleLayout.setOnClickListener(new ExpandClickListener(this, convertView));
            convertView.setTag("noData");
        }
        return convertView;
    }
}
