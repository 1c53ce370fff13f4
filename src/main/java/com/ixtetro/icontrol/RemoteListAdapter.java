/*
 * Adapter over the activity's remotes list. Each row shows the remote's name and a check icon. The
 * checked row is the one at selectedRemoteIndex; while that index is -1, it is instead the remote
 * whose id equals the plug's remote id. Tapping an icon goes through RemoteItemClickListener,
 * which changes the index and triggers a redraw.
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

final class RemoteListAdapter extends BaseAdapter {
	final WifiPlugTempActivity activity;

	RemoteListAdapter(WifiPlugTempActivity activity) {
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
	    // The position doubles as the id, so ids only hold while the remotes list keeps its order.
	    return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
	    RemoteItemHolder holder;
	    // Rows are inflated once and then reused; the holder kept in the tag avoids repeating the
	    // findViewById lookups.
	    if (convertView == null) {
		convertView = LayoutInflater.from(activity).inflate(R.layout.popup_item_list_wifiplug_airremote, null);
		holder = new RemoteItemHolder();
		holder.nameView = (TextView) convertView.findViewById(R.id.txtview_name_air);
		holder.checkView = (ImageView) convertView.findViewById(R.id.imgview_choose);
		convertView.setTag(holder);
	    } else {
		holder = (RemoteItemHolder) convertView.getTag();
	    }
	    String name = RemoteUtils.getRemoteName(activity.remotes.get(position));
	    holder.nameView.setText(name);
	    // Example: the plug is linked to the remote at position 2 and the index is -1, so row 2 is
	    // checked. After row 0 is tapped, the index is 0 and only row 0 is checked, although the
	    // plug still points at row 2.
	    if (activity.selectedRemoteIndex == position || (activity.wifiPlug.getRemote_id().equals(activity.remotes.get(position).getId()) && activity.selectedRemoteIndex == -1)) {
		holder.checkView.setImageResource(R.drawable.checkbox_checked);
	    } else {
		holder.checkView.setImageResource(R.drawable.checkbox_uncheck);
	    }
	    // A fresh listener is set on every bind because a reused row view may now stand for a
	    // different position.
	    holder.checkView.setOnClickListener(new RemoteItemClickListener(this, position));
	    return convertView;
	}
}
