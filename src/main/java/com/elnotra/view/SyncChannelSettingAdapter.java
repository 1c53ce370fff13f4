/*
 * Lists room channel configurations, one row each, showing the configuration name, how many of its
 * channels are enabled and, when it has a remote, that remote's name and icon. getCount and
 * getItem treat a null list as empty. Row views are reused through a SyncChannelViewHolder stored
 * in each view's tag.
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
import com.elnotra.database.DatabaseManager;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.tv.entity.RoomConfig;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

public final class SyncChannelSettingAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<RoomConfig> channelConfigs;
	private Context context;
	
	public SyncChannelSettingAdapter(Context context, List<RoomConfig> channelConfigs){
		this.context = context;
		this.channelConfigs = channelConfigs;
		inflater = LayoutInflater.from(this.context);
	}
	
	@Override
	public int getCount() {
		// A null list counts as zero rows, so getView is not asked for any position.
		int size = 0;
		if(channelConfigs != null){
			Logger.d("SettingSyncChannelSettingAdapter", "getCount..........channelConfigs.size=" + channelConfigs.size());
			size = channelConfigs.size();
		}
		return size;
	}

	@Override
	public Object getItem(int position) {
		Logger.d("SettingSyncChannelSettingAdapter", "getItem...........position=" + position);
		return channelConfigs != null ? channelConfigs.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Logger.e("SettingSyncChannelSettingAdapter", "getView......position=" + position);
		SyncChannelViewHolder viewHolder = null;
		// A recycled view's holder is reused; every field is rebound below so nothing from its
		// previous row carries over.
		if(convertView == null){
			viewHolder = new SyncChannelViewHolder();
			convertView = inflater.inflate(R.layout.list_item_setting_sync_channel_setting, null);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.txtview_setting_sync_item_name);
			viewHolder.countView = (TextView) convertView.findViewById(R.id.txtview_setting_sync_item_count);
			viewHolder.remoteView = (TextView) convertView.findViewById(R.id.txtview_setting_sync_item_remote);
			viewHolder.remoteImage = (ImageView) convertView.findViewById(R.id.imgview_setting_sync_remote);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (SyncChannelViewHolder) convertView.getTag();
		}
		
		RoomConfig tv_config = channelConfigs.get(position);
		viewHolder.nameView.setText(tv_config.getConfig_name());
		// Counts only enabled channels, and a null channel list counts as 0. With five channels of
		// which three are enabled, the row reads 3 followed by the localized label.
		int count = 0;
		if (tv_config.getChannelNums() != null) {
			for (ChannelNum cn : tv_config.getChannelNums()) {
				if (cn.isEnable()) {
					count++;
				}
			}
		}
		
		viewHolder.countView.setText(count + " " + context.getString(R.string.room_setting_valid_channels));
		
		Remote remote = tv_config.getRemote();
		// Without a remote, both the name and the icon are GONE and take no space in the row. With
		// one, both are made visible again, since a recycled view may have hidden them.
		if(remote != null){
			viewHolder.remoteView.setVisibility(View.VISIBLE);
			viewHolder.remoteImage.setVisibility(View.VISIBLE);
			DatabaseManager.getInstance();
			viewHolder.remoteView.setText(RemoteUtils.getRemoteName(remote));
		}else{
			viewHolder.remoteView.setVisibility(View.GONE);
			viewHolder.remoteImage.setVisibility(View.GONE);
		}
		return convertView;
	}
	

}
