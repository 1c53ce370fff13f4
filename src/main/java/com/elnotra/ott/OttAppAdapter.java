/*
 * List adapter for the box's app catalogue, where each row shows icon, name, version with
 * description, summary, category and an action button. Whether an app counts as installed is
 * worked out again on every bind through OttManager.containsApp, and that drives the button's text
 * and colour. A missing icon shows a placeholder while an IconDownloadTask fetches it on a new
 * thread. The button's clicks go to a DownloadClickListener made for that row's app.
 */
package com.elnotra.ott;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.WifiManageActivity;

import java.util.List;

public final class OttAppAdapter extends BaseAdapter {
    Activity activity;
    private List<AppInfo> apps;
    int selected = 0;

    public OttAppAdapter(Activity activity, List<AppInfo> apps) {
        this.activity = activity;
        this.apps = apps;
    }

    /**
     * Tells listeners of the "TAB_CHANGE" broadcast which tab to show, using the control tab index
     * kept by WifiManageActivity.
     */
    protected final void notifyTabChange() {
        Intent intent = new Intent("TAB_CHANGE");
        intent.putExtra("tab_index", WifiManageActivity.controlTabIndex);
        this.activity.sendBroadcast(intent);
    }

    public final int getCount() {
        return apps.size();
    }

    @SuppressLint({"InflateParams"})
    public final View getView(final int position, View convertView, ViewGroup parent) {
        AppViewHolder holder;
        // A row is inflated only when no recycled view is offered; recycled rows carry their view
        // holder in the tag, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.app_store_linear_list, null);
            holder = new AppViewHolder(this, (byte) 0);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.iconView = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.descView = (TextView) convertView.findViewById(R.id.size);
            holder.versionView = (TextView) convertView.findViewById(R.id.introduce);
            holder.actionButton = (Button) convertView.findViewById(R.id.button1);
            holder.countView = (TextView) convertView.findViewById(R.id.type);
            convertView.setTag(holder);
        } else {
            holder = (AppViewHolder) convertView.getTag();
        }
        final AppInfo app = this.apps.get(position);
        // The checked flag is stored back on the app object, so it reflects the current box's app
        // list at the moment of binding.
        app.setChecked(OttManager.containsApp(app));
        if (app.getIcon() == null) {
            holder.iconView.setImageResource(R.drawable.app_img_default);
            // The placeholder is shown at once; the download runs on its own thread so binding is
            // not blocked.
            new Thread(new IconDownloadTask(this, app)).start();
        } else {
            holder.iconView.setImageDrawable(app.getIcon());
        }
        holder.nameView.setText(app.getName());
        holder.descView.setText(app.getVersion() + "  " + app.getDescription());
        holder.versionView.setText(app.getSummary());
        // Text and colour are set in both branches on every bind because a recycled row still
        // holds the previous row's values.
        if (app.isChecked()) {
            holder.actionButton.setText(R.string.open_on_tv);
            holder.actionButton.setBackgroundColor(Color.rgb(153, 204, 51));
        } else {
            holder.actionButton.setText(R.string.install_to_tv);
            holder.actionButton.setBackgroundColor(Color.rgb(102, 153, 255));
        }
        holder.countView.setText(app.getCategory().getLabel());
        // A new listener is attached on each bind so a recycled button acts on this row's app, not
        // the previous one.
        holder.actionButton.setOnClickListener(new DownloadClickListener(this, app));
        // Clears whatever view currently has focus in the activity each time a row is bound.
        View oldFocus = this.activity.getCurrentFocus();
        if (oldFocus != null) {
            oldFocus.clearFocus();
        }
        return convertView;
    }

    public final Object getItem(int position) {
        return this.apps.get(position);
    }

    /**
     * Every row reports id 0, so stable ids cannot be relied on.
     */
    public final long getItemId(int position) {
        return 0;
    }
}
