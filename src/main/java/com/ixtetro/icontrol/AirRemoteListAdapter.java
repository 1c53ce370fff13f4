/*
 * List adapter over the activity's remotes list that shows each remote's name beside a check
 * image. The image is checked only for the row at activity.selectedIndex. Rows are recycled
 * through an AirRemoteViewHolder kept in the view tag, and each bind attaches an
 * AirRemoteClickListener that carries that row's position.
 */
package com.ixtetro.icontrol;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.RemoteUtils;

final class AirRemoteListAdapter extends BaseAdapter {
    AirRemoteListAdapter(WifiPlugSleepActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return activity.remotes.size();
    }

    @Override
    public final Object getItem(int position) {
        return activity.remotes.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        AirRemoteViewHolder viewholder;
        // A fresh row is inflated and its two child views are looked up once. Recycled rows reuse
        // the holder from the tag and skip the search.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.popup_item_list_wifiplug_airremote, null);
            viewholder = new AirRemoteViewHolder();
            viewholder.nameText = (TextView) convertView.findViewById(R.id.txtview_name_air);
            viewholder.checkImage = (ImageView) convertView.findViewById(R.id.imgview_choose);
            convertView.setTag(viewholder);
        } else {
            viewholder = (AirRemoteViewHolder) convertView.getTag();
        }
        String name = RemoteUtils.getRemoteName(activity.remotes.get(position));
        viewholder.nameText.setText(name);
        if (activity.selectedIndex == position) {
            viewholder.checkImage.setImageResource(R.drawable.checkbox_checked);
        } else {
            viewholder.checkImage.setImageResource(R.drawable.checkbox_uncheck);
        }
        // A new listener is set on every bind because a recycled row may now stand for a different
        // position.
        viewholder.checkImage.setOnClickListener(new AirRemoteClickListener(this, position));
        return convertView;
    }

    final WifiPlugSleepActivity activity;
}
