/*
 * Lists the activity's air remotes, one row per remote with its name and a check image. Rows reuse
 * a ViewHolder kept in the view tag. Tapping a row's check image records that row through
 * AdapterItemClickListener and redraws the list.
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

final class SleepCurveAdapter extends BaseAdapter {
    final WifiPlugSleepCurveActivity activity;

    SleepCurveAdapter(WifiPlugSleepCurveActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // Reads the activity's list on every call, so changes show after notifyDataSetChanged.
        return activity.airRemotes.size();
    }

    @Override
    public final Object getItem(int position) {
        return activity.airRemotes.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Positions double as ids, so ids follow the row order rather than the remote.
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder in the tag, so the view lookups run only when
        // a row is first inflated.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.popup_item_list_wifiplug_airremote, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) view.findViewById(R.id.txtview_name_air);
            holder.checkView = (ImageView) view.findViewById(R.id.imgview_choose);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        String name = RemoteUtils.getRemoteName(activity.airRemotes.get(position));
        holder.nameView.setText(name);

        // Checked if picked by the user, or, with no pick yet, if it is the plug's current remote
        if (activity.selectedIndex == position || (activity.plug.getRemote_id().equals(activity.airRemotes.get(position).getId()) && activity.selectedIndex == -1)) {
            holder.checkView.setImageResource(R.drawable.checkbox_checked);
        } else {
            holder.checkView.setImageResource(R.drawable.checkbox_uncheck);
        }

        // A new listener is bound on each call so it carries the row's current position, which
        // changes as views are recycled.
        holder.checkView.setOnClickListener(new AdapterItemClickListener(this, position));

        return view;
    }
}
