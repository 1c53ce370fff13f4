/*
 * Lists saved room configurations; each row shows the name, the number of enabled channels and a
 * selected or not-selected mark. Touching the setting area swaps the button to its pressed image
 * through SettingButtonTouchListener, and a click opens the editor through
 * EditRoomConfigClickListener. The list is held by reference and read on every bind, so changes to
 * it appear after notifyDataSetChanged.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.tv.entity.RoomConfig;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

public final class RoomConfigListAdapter extends BaseAdapter {
    private List<RoomConfig> configs;
    private LayoutInflater inflater;
    /**
     * EditRoomConfigClickListener starts the editor activity with this context.
     */
    Context context;

    public RoomConfigListAdapter(Context context, List<RoomConfig> configs)
    {
    	this.context = context;
        this.configs = configs;
        
        inflater = LayoutInflater.from(this.context);
    }

    public final RoomConfig getConfigAt(int position)
    {
    	Logger.d("RoomConfigListAdapter", "getItem...........position="+position);
        // Only a null list gives null; an out-of-range position throws from List.get.
        return configs != null ? configs.get(position) : null;
    }

    @Override
    public final int getCount()
    {
    	int ccount = 0;
    	if (configs != null)
    	{
    		Logger.d("RoomConfigListAdapter", "getCount..........channelConfigs.size="+configs.size());
    		ccount = configs.size();
    	}
    	return ccount;
    }

    @Override
    public final Object getItem(int position) {
       return getConfigAt(position);
    }

    @Override
    public final long getItemId(int position) {
    	// Every row reports id 0.
    	return 0;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
    	
    	RoomConfigHolder holder;
    	Logger.e("RoomConfigListAdapter", "getView......position="+position);
    	
        if (convertView == null) {
        	holder = new RoomConfigHolder(this);

            convertView = inflater.inflate(R.layout.list_item_room_config_exist_config_item, null);
            holder.logoView = (ImageView) convertView.findViewById(R.id.imgview_room_config_item_eable_flag);
            holder.nameView = (TextView) convertView.findViewById(R.id.txtview_room_config_item_name);
            holder.countView = (TextView) convertView.findViewById(R.id.txtview_room_config_item_count);
            holder.settingLayout = (RelativeLayout) convertView.findViewById(R.id.rlayout_room_config_setting);
            holder.settingButton = (ImageButton) convertView.findViewById(R.id.imgbtn_room_config_item_setting);
            convertView.setTag(holder);
        } else {
        	holder = (RoomConfigHolder) convertView.getTag();
        }
        
        final RoomConfig config = configs.get(position);
        holder.nameView.setText(config.getConfig_name());
        
        // Counted on every bind: three ChannelNums with two enabled show "2 " followed by the
        // valid-channels string. A config with a null channel list shows 0.
        int ccount = 0;
        if (config.getChannelNums() != null)
        {
            for(ChannelNum cnum : config.getChannelNums())
            {
                if(cnum.isEnable())
                    ccount++;
            }
        } 
        
        holder.countView.setText(ccount + " "+ context.getString(R.string.txt_valid_channels_count));
        
        if(config.isEnable())
        	holder.logoView.setImageResource(R.drawable.img_selected);
        else
        	holder.logoView.setImageResource(R.drawable.img_not_selected);


        final ImageButton button = holder.settingButton;
        // The touch listener returns false, so the layout still goes on to fire the click listener
        // set next.
        holder.settingLayout.setOnTouchListener(new SettingButtonTouchListener(this, button));
        holder.settingLayout.setOnClickListener(new EditRoomConfigClickListener(this, config));
        return convertView;
    }
}
